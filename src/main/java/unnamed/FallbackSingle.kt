/*
 * Another name for RxJava 3's internal single resume-next operator class.
 */
package unnamed

typealias FallbackSingle<T> = io.reactivex.rxjava3.internal.operators.single.SingleResumeNext<T>
