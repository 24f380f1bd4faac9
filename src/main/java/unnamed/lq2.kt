package unnamed

typealias lq2<T> = io.reactivex.rxjava3.internal.operators.observable.ObservableCreate<T>
