/*
 * Local alias for the AndroidX lifecycle observer with default no-op callbacks.
 */
package unnamed

typealias DefaultLifecycleObserver = androidx.lifecycle.DefaultLifecycleObserver
