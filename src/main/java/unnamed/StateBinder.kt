package unnamed

/**
 * A view's access to a store: what it dispatches goes to [storeOf], and what it observes comes
 * from the store's states while the view is started.
 */
interface StateBinder<S : State> {

    fun storeOf(): Store<S>

    fun dispatch(action: Action) = storeOf().dispatch(action)

    /** The store's states, the current one first. */
    fun observeState(): Observable<S> = storeOf().stateFlow

    fun <T : Any> observeState(view: LifecycleView, selector: (S) -> T?, handler: (T) -> Unit) {
        view.lifecycle.addListener(StateObserver(storeOf().stateFlow, selector, handler))
    }

    /** Observes for this binder's own lifecycle; the binder must be a [LifecycleView]. */
    fun <T : Any> observeState(selector: (S) -> T?, handler: (T) -> Unit) =
        observeState(this as LifecycleView, selector, handler)
}
