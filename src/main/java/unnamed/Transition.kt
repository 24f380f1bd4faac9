/*
 * A fun interface, so a lambda or constructor reference can implement it.
 */
package unnamed

import android.view.View

/**
 * Makes the [Presenter] that animates a swap from the outgoing view to the incoming one.
 */
fun interface Transition {
    fun createPresenter(from: View, to: View): Presenter
}
