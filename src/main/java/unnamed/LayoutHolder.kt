package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Holds a view inflated from a layout for a container, with the lifecycle the view's parts listen
 * to: [bind] starts it, [unbind] stops it.
 */
open class LayoutHolder(
    val container: ViewGroup,
    layoutRes: Int,
    val transitionTracker: Any? = null
) : LifecycleView {

    val view: View = LayoutInflater.from(container.context).inflate(layoutRes, container, false)

    override val rootView: View get() = view

    val containerView: View get() = view

    val context: Context get() = view.context

    override val lifecycle = Lifecycle<LifecycleView.LifecycleListener>()

    val lifecycleView: Lifecycle<LifecycleView.LifecycleListener> get() = lifecycle

    /** True only while [bind] runs. */
    var binding = false

    open fun bind() {
        lifecycle.start()
    }

    open fun unbind() {
        lifecycle.stop()
        onUnbind()
    }

    open fun onUnbind() {}

    /** Called when the show animation has ended. */
    open fun onShown() {}

    /** Called when the hide animation has ended and the view is out of its container. */
    open fun onDismissed() {}

    fun destroy() {
        lifecycle.destroy()
    }
}
