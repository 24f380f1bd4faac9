/*
 * post returns View.post's result, which is false when the runnable could not be queued.
 */
package unnamed

import android.view.View

/**
 * Posts work to a view's message queue.
 */
object ViewPoster {
    fun post(view: View, action: Runnable): Boolean = view.post(action)
}
