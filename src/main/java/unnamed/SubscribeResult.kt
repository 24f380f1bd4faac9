/*
 * Feeds a Single's success or error into one Result callback.
 */
package unnamed

import io.reactivex.rxjava3.core.Single

/**
 * Subscribes to [single] and hands its value, or its error as a failure, to [callback] as a Result.
 */
fun <T : Any> subscribeResult(single: Single<T>, callback: (Result<T>) -> Unit) {
    // A Single signals once, so callback runs at most once.
    single.subscribe({ callback(Result(it)) }, { callback(Result(Result.Failure(it))) })
}
