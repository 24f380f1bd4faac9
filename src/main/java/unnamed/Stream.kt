/*
 * Names RxJava's Observable Stream, so Stream<String> is Observable<String> itself.
 */
package unnamed

typealias Stream<T> = io.reactivex.rxjava3.core.Observable<T>
