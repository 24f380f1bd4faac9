/*
 * The same type as RxJava's ObservableCreate, the Observable that Observable.create builds.
 */
package unnamed

typealias CreateStream<T> = io.reactivex.rxjava3.internal.operators.observable.ObservableCreate<T>
