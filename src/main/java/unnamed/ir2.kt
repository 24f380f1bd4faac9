package unnamed

typealias ir2<T, U> = io.reactivex.rxjava3.internal.operators.observable.ObservableMap<T, U>
