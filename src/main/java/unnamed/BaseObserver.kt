/*
 * Another name for RxJava's DisposableObserver, an observer that can be disposed.
 */
package unnamed

typealias BaseObserver<T> = io.reactivex.rxjava3.observers.DisposableObserver<T>
