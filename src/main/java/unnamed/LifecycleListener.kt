/*
 * Top-level name for the listener interface nested in LifecycleView.
 */
package unnamed

typealias LifecycleListener = LifecycleView.LifecycleListener
