/*
 * Groups two listener kinds that only extend LifecycleView.LifecycleListener and add no methods.
 */
package unnamed

/**
 * The listener kinds a view's [Lifecycle] takes.
 */
interface ViewLifecycle {

    interface Listener : LifecycleView.LifecycleListener

    interface LifecycleListener : LifecycleView.LifecycleListener
}
