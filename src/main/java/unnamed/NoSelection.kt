package unnamed

typealias NoSelection = io.reactivex.rxjava3.internal.disposables.EmptyDisposable
