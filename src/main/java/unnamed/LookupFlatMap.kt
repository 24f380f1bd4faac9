/*
 * RxJava's internal operator that maps a Single's value to an Observable and emits that
 * Observable's items.
 */
package unnamed

typealias LookupFlatMap<T, R> = io.reactivex.rxjava3.internal.operators.mixed.SingleFlatMapObservable<T, R>
