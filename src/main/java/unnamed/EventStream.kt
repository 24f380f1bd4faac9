/*
 * Another name for RxJava 3's Observable, used for streams of app events.
 */
package unnamed

typealias EventStream<T> = io.reactivex.rxjava3.core.Observable<T>
