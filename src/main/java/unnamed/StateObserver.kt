/*
 * Subscribes on start and disposes on stop, so the handler runs only between the two.
 */
package unnamed

/**
 * Hands the selected part of each new state to the handler while its lifecycle is started. A
 * null from the selector is skipped, and a value equal to the last one is not handed again.
 */
class StateObserver<S : State, T : Any>(
    private val states: Observable<S>,
    private val selector: (S) -> T?,
    private val handler: (T) -> Unit
) : LifecycleListener {

    private var subscription: Disposable? = null

    override fun onStart() {
        // Drops any earlier subscription, so two starts in a row never hand each value twice.
        subscription?.dispose()
        // The chain is new on each start. When states replays its latest value, as the store's
        // flow does, that value is handed again after a restart even if it equals the last one.
        subscription = states
            .flatMap { state -> selector(state)?.let { Observable.just(it) } ?: Observable.empty() }
            .distinctUntilChanged()
            .subscribe { handler(it) }
    }

    override fun onStop() {
        subscription?.dispose()
        subscription = null
    }
}
