/*
 * RxJava's internal operator that maps each Observable item through a function.
 */
package unnamed

typealias MapStream<T, U> = io.reactivex.rxjava3.internal.operators.observable.ObservableMap<T, U>
