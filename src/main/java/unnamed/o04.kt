package unnamed

typealias o04<T, R> = io.reactivex.rxjava3.internal.operators.single.SingleMap<T, R>
