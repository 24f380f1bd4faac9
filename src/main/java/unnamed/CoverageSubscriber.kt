/*
 * Holds at most one subscription: it starts out disposed, and each subscribe disposes the previous
 * one.
 */
package unnamed

import io.reactivex.rxjava3.disposables.Disposable

/**
 * Keeps the driver's location updates coming while the map location picker is shown.
 */
class CoverageSubscriber(private val client: LocationClient) {

    private var subscription: Disposable = Disposable.disposed()

    fun subscribe() {
        subscription.dispose()
        // Both handlers are empty, so location updates and errors are dropped.
        subscription = client.observeLocation().subscribe({}, {})
    }

    fun dispose() {
        subscription.dispose()
    }
}
