/*
 * Names RxJava's CompositeDisposable Subscriptions; disposing it disposes everything it holds.
 */
package unnamed

typealias Subscriptions = io.reactivex.rxjava3.disposables.CompositeDisposable
