/*
 * Alias for the RxJava observable that emits a callable's result when subscribed.
 */
package unnamed

typealias DeferredSource<T> = io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable<T>
