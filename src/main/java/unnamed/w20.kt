package unnamed

typealias w20 = io.reactivex.rxjava3.core.Completable
