/*
 * Tracks one running flag for the MDT service. start and stop change it only on a real transition,
 * and they notify every subscriber after the platform call.
 */
package unnamed

import android.content.Context
import android.content.Intent
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Starts and stops the MDT service, the app's connection to dispatch, and tells its listeners
 * when it does.
 */
class ServiceFactory(private val context: Context) {

    interface Listener {
        fun onServiceStarted()

        fun onServiceStopped()
    }

    /**
     * Iteration works on a snapshot, so a listener added while others are being notified is not
     * called that round.
     */
    private val listeners = CopyOnWriteArrayList<Listener>()

    var isRunning = false
        private set

    fun subscribe(listener: Listener) {
        listeners.add(listener)
    }

    /** Starting a running service again does nothing. */
    fun start() {
        if (isRunning) return
        context.startService(serviceIntent())
        // The flag is set before listeners run, so they already see isRunning true.
        isRunning = true
        listeners.forEach { it.onServiceStarted() }
    }

    fun stop() {
        if (!isRunning) return
        context.stopService(serviceIntent())
        isRunning = false
        listeners.forEach { it.onServiceStopped() }
    }

    /**
     * Names the service class by string, without a compile-time reference to it.
     */
    private fun serviceIntent() = Intent().setClassName(context, "com.ixratia.groundio.service.MdtService")
}
