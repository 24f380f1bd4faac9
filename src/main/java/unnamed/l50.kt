package unnamed

typealias l50 = io.reactivex.rxjava3.disposables.CompositeDisposable
