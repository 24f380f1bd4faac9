/*
 * SingleCache subscribes upstream once and replays that single result to every subscriber.
 */
package unnamed

typealias LookupShare<T> = io.reactivex.rxjava3.internal.operators.single.SingleCache<T>
