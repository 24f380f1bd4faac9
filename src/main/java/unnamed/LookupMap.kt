/*
 * RxJava's internal operator that applies a function to a Single's one value.
 */
package unnamed

typealias LookupMap<T, R> = io.reactivex.rxjava3.internal.operators.single.SingleMap<T, R>
