package unnamed

typealias i04<T> = io.reactivex.rxjava3.internal.operators.single.SingleFromCallable<T>
