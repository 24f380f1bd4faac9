package unnamed

typealias Scheduler2 = io.reactivex.rxjava3.core.Scheduler
