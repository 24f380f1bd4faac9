/*
 * Local name for RxJava's internal ObservableJust, which emits one value and then completes.
 */
package unnamed

typealias JustStream<T> = io.reactivex.rxjava3.internal.operators.observable.ObservableJust<T>
