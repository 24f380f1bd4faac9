package unnamed

typealias g04<T> = io.reactivex.rxjava3.core.Single<T>
