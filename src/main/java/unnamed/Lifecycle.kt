/*
 * Two flags gate every call: start and stop act only on a change, and destroy is final. The
 * copy-on-write list lets a listener add or remove listeners while it is being notified.
 */
package unnamed

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The start, stop and destroy events of a view, handed to its listeners. A listener added while
 * the lifecycle is started is started at once, so its start and stop stay paired.
 */
class Lifecycle<L : LifecycleView.LifecycleListener> {

    private val listeners = CopyOnWriteArrayList<L>()

    var isStarted = false
        private set

    var isDestroyed = false
        private set

    fun addListener(listener: L) {
        // Duplicates and adds after destroy are ignored, so each listener hears each event once.
        if (isDestroyed || listeners.contains(listener)) return
        listeners.add(listener)
        if (isStarted) listener.onStart()
    }

    fun removeListener(listener: L) {
        listeners.remove(listener)
    }

    fun start() {
        if (isStarted || isDestroyed) return
        isStarted = true
        listeners.forEach { it.onStart() }
    }

    fun stop() {
        // A stop without a start notifies nobody.
        if (!isStarted) return
        isStarted = false
        listeners.forEach { it.onStop() }
    }

    fun release() = stop()

    /** Stops the lifecycle if started, tells the listeners, and drops them. */
    fun destroy() {
        if (isDestroyed) return
        // Stopping first gives every started listener onStop before onDestroy.
        stop()
        isDestroyed = true
        listeners.forEach { it.onDestroy() }
        listeners.clear()
    }
}
