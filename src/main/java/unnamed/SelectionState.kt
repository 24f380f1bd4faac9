/*
 * Another name for RxJava's Disposable; values pass between the two freely.
 */
package unnamed

typealias SelectionState = io.reactivex.rxjava3.disposables.Disposable
