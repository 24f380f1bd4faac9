package unnamed

typealias Scheduler3 = io.reactivex.rxjava3.core.Scheduler
