/*
 * Java-callable helpers around subscriptions: one files a Disposable for later bulk disposal, the
 * other subscribes at once and returns the Disposable that stops its callback.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable

object RxHelpers {

    /** Adds [disposable] to [subscriptions], so clearing them disposes it. */
    @JvmStatic
    fun addTo(subscriptions: Subscriptions, disposable: Disposable) {
        subscriptions.add(disposable)
    }

    /** Subscribes to [completable] and reports its completion or its error to [onResult]. */
    @JvmStatic
    fun subscribeForResult(completable: Completable, onResult: (Result<Unit>) -> Unit): Disposable =
        completable.subscribe({ onResult(Result(Unit)) }, { onResult(Result(Result.Failure(it))) })
}
