package unnamed

typealias l04<T, R> = io.reactivex.rxjava3.internal.operators.single.SingleFlatMap<T, R>
