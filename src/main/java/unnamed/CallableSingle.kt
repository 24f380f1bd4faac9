/*
 * Names RxJava's internal SingleFromCallable, a Single emitting a callable's result per
 * subscriber.
 */
package unnamed

typealias CallableSingle<T> = io.reactivex.rxjava3.internal.operators.single.SingleFromCallable<T>
