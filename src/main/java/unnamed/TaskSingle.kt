/*
 * Names RxJava's internal SingleCreate, the operator behind Single.create.
 */
package unnamed

typealias TaskSingle<T> = io.reactivex.rxjava3.internal.operators.single.SingleCreate<T>
