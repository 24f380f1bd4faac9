/*
 * Gives RxJava's internal single-value Observable type a local name.
 */
package unnamed

typealias SingleValueStream<T> = io.reactivex.rxjava3.internal.operators.observable.ObservableJust<T>
