/*
 * Alias for RxJava's CompositeDisposable, which disposes everything it holds at once.
 */
package unnamed

typealias Disposables = io.reactivex.rxjava3.disposables.CompositeDisposable
