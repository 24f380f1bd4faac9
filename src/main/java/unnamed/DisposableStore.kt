/*
 * Local alias for RxJava 3's CompositeDisposable, a container of disposables.
 */
package unnamed

typealias DisposableStore = io.reactivex.rxjava3.disposables.CompositeDisposable
