/*
 * Shows and hides one animated view: show builds a holder from viewFactory, adds it to its
 * container, binds it and animates it in, while hide unbinds it and animates it out. The lifecycle
 * listener is attached only while a view is shown.
 */
package unnamed

internal class AnimatedViewController(

        private val lifecycle: Lifecycle<LifecycleView.LifecycleListener>,
        private val viewFactory: () -> ViewHolder

) {

    private var current: ViewHolder? = null

    private val observer by lazy {
        ForwardingCallback(this)
    }

    fun setVisible(value: Boolean) {
        if (value) {
            show()
        } else {
            hide()
        }
    }

    fun hide() {
        lifecycle.removeListener(observer)

        val old = current
        if (old != null) {
            old.unbind()

            val hideAnimator = AnimatorFactory.hide(old.view)
            hideAnimator.addListener(HideEndListener(old))
            hideAnimator.start()
        }
        // Cleared before the hide animation ends, so a show right after hide builds a new holder.
        current = null
    }

    fun show() {
        if (current != null) {
            // already visible
            return
        }

        lifecycle.addListener(observer)

        val viewHolder = viewFactory()

        viewHolder.container.addView(viewHolder.view)

        viewHolder.binding = true
        // binding stays true only while bind runs.
        viewHolder.bind()
        viewHolder.binding = false

        val showAnimator = AnimatorFactory.show(viewHolder.view)
        showAnimator.addListener(ShowEndListener(viewHolder))
        showAnimator.start()

        current = viewHolder
    }

}
