/*
 * Both callbacks are empty, so a subclass overrides only the one it needs.
 */
package unnamed

import android.view.View

/**
 * An attach state listener that does nothing until configured.
 */
open class EmptyAttachListener : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {}
}
