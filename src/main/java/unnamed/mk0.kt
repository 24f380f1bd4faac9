package unnamed

typealias mk0 = io.reactivex.rxjava3.disposables.Disposable
