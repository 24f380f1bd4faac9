/*
 * The view is inflated once, at construction. bind starts the lifecycle and then calls onAttached,
 * while unbind calls onHide and onDetached before stopping it. Several properties are other names
 * for the same view and lifecycle.
 */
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

    /**
     * attachToRoot is false: the container supplies the layout params, but adding the view to it
     * is left to the caller.
     */
    val view: View = LayoutInflater.from(container.context).inflate(layoutRes, container, false)

    override val rootView: View get() = view

    val itemView: View get() = view

    val containerView: View get() = view

    val context: Context get() = view.context

    override val lifecycle = Lifecycle<LifecycleView.LifecycleListener>()

    val lifecycleView: Lifecycle<LifecycleView.LifecycleListener> get() = lifecycle

    /** True only while [bind] runs. */
    var binding = false

    /** Stops the store observers bound to this holder's lifecycle. */
    val stateBindings get() = lifecycle

    open fun bind() {
        lifecycle.start()
        onAttached()
    }

    open fun unbind() {
        onHide()
        onDetached()
        // Stopping last lets onHide and onDetached still use the bindings; a second unbind calls
        // both hooks again, while stop does nothing.
        lifecycle.stop()
    }

    /** Called once the holder is bound. */
    open fun onAttached() {}

    /** Called as the holder is unbound, before its lifecycle stops. */
    open fun onDetached() {}

    /** Called once the view is fully shown. */
    open fun onShow() {}

    /** Called when the holder is tapped. */
    open fun onClick() {}

    /** Called as the view starts to leave, before its lifecycle stops. */
    open fun onHide() {}

    fun <T : View> findViewById(id: Int): T = view.findViewById(id)

    fun destroy() {
        // A destroyed lifecycle never starts again, so a later bind would call onAttached with no
        // listener started.
        lifecycle.destroy()
    }
}
