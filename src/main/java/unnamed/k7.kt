package unnamed

import io.reactivex.rxjava3.schedulers.Schedulers

/** RxJava's Schedulers under their short name: F() is the computation scheduler, the one RxJava's timed operators default to. */
object k7 {
    fun F(): Scheduler2 = Schedulers.computation()
}
