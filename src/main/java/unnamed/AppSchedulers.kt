/*
 * Only createWorker is overridden.
 */
package unnamed

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The app's schedulers: a scheduler that hands its work to the shared IO or main-thread one.
 */
class AppSchedulers(private val delegate: Scheduler) : Scheduler() {

    /**
     * Scheduler's other entry points run their work on workers made here, so all scheduling lands
     * on the delegate.
     */
    override fun createWorker(): Worker = delegate.createWorker()

    companion object {
        // Each call wraps the shared IO pool in a new AppSchedulers; no threads are created by the
        // wrapper itself.
        @JvmStatic
        fun io() = AppSchedulers(Schedulers.io())

        @JvmStatic
        fun main() = AppSchedulers(AndroidSchedulers.mainThread())

        // Another name for main().
        @JvmStatic
        fun mainThread() = main()
    }
}
