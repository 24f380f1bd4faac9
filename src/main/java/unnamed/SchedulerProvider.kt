/*
 * Both accessors hand out RxJava's shared computation scheduler, whose thread count matches the
 * CPU cores.
 */
package unnamed

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

object SchedulerProvider {

    /** The scheduler that follow-up work such as error reports runs on. */
    @JvmStatic
    val current: Scheduler get() = Schedulers.computation()

    /** The scheduler timeouts are counted on. */
    @JvmStatic
    fun timeoutScheduler(): Scheduler = Schedulers.computation()
}
