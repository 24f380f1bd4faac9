/*
 * Local alias for RxJava 3's Disposable, a handle that cancels work.
 */
package unnamed

typealias Disposable = io.reactivex.rxjava3.disposables.Disposable
