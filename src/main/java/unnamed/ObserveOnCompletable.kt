package unnamed

typealias ObserveOnCompletable = io.reactivex.rxjava3.internal.operators.completable.CompletableObserveOn
