package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleOnSubscribe

/** A Lookup that runs the given source for each subscriber. */
fun <T : Any> LookupSource(source: SingleOnSubscribe<T>): Lookup<T> = Single.create(source)

/** An Observable that runs the given source for each subscriber. */
fun <T : Any> EmitterObservable(source: ObservableOnSubscribe<T>): Observable<T> = Observable.create(source)

/** The source's items passed through the mapper. */
fun <T : Any, R : Any> MappedObservable(source: Observable<T>, mapper: (T) -> R): Observable<R> = source.map(mapper)

/** The source's items passed through the mapper; unless [propagateErrors], a failing source just completes. */
fun <T : Any, R : Any> MappedObservable(source: Observable<T>, mapper: (T) -> R, propagateErrors: Boolean): Observable<R> =
    MappedObservable(if (propagateErrors) source else source.onErrorComplete(), mapper)
