package unnamed

import android.view.View

/**
 * A view with an attached lifecycle that dispatches [LifecycleListener.onStart], [LifecycleListener.onStop] and
 * [LifecycleListener.onDestroy]
 */
interface LifecycleView {

    /**
     * View that the lifecycle belongs to.
     */
    val rootView : View

    val lifecycle : Lifecycle<LifecycleListener>

    /**
     * All callbacks default to no-ops so listeners override only what they need.
     */
    interface LifecycleListener {
        fun onStart() {}

        fun onStop() {}

        fun onDestroy() {}
    }
}
