/*
 * Declares a screen's lifecycle calls, an event callback usable as a lambda, and a listener
 * adapter.
 */
package unnamed

/**
 * The resume, pause and stop events of a screen.
 */
interface ScreenLifecycle {

    fun onResume()

    fun onPause()

    fun onStop()

    fun interface Callback {
        fun onEvent(event: Any)
    }

    /**
     * A lifecycle listener that sees a start as the screen shown and a stop as it hidden.
     */
    interface Listener : LifecycleView.LifecycleListener {
        fun onShown() {}

        fun onHidden() {}

        fun onUpdated() {}

        /**
         * Start and stop are forwarded, so implementers override onShown and onHidden instead. All
         * three default to doing nothing.
         */
        override fun onStart() = onShown()

        override fun onStop() = onHidden()
    }
}
