package unnamed

typealias gq2<T> = io.reactivex.rxjava3.core.Observable<T>
