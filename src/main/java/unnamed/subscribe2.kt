package unnamed

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

/** Subscribes and hands the value or the error to the callback as one result. */
fun <T : Any> Single<T>.subscribe2(onResult: (ChatResult<T>) -> Unit): Disposable =
    subscribe({ onResult(kotlin.Result.success(it)) }, { onResult(kotlin.Result.failure(it)) })
