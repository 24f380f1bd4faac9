package unnamed

typealias ys0 = io.reactivex.rxjava3.internal.disposables.EmptyDisposable
