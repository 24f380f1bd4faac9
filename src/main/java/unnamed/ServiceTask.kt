/*
 * Does the GPS check on the thread that runs it, then posts the result to the main thread.
 */
package unnamed

import com.ixratia.groundio.service.MdtService

/** Run once as the MDT service starts: reads whether GPS is on and hands it to the store on the main thread. */
class ServiceTask(private val service: MdtService) : Runnable {
    override fun run() {
        val enabled = GpsCheckCallable(service).call()
        MainHandler.post { AppObserver.accept(enabled) }
    }
}
