/*
 * Gives any view that implements it access to a store through one method, storeOf, from which
 * dispatching and all the observers are derived. Every observe and bind helper registers a
 * listener on a lifecycle, so nothing runs until that lifecycle starts, and each stop undoes what
 * its start set up. The overloads that take no lifecycle argument cast the binder itself to
 * LifecycleView, and fail with ClassCastException otherwise.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.ixratia.coreandroid.ui.ReduxEditText
import io.reactivex.rxjava3.disposables.Disposable

/**
 * A view's access to a store: what it dispatches goes to [storeOf], and what it observes comes
 * from the store's states while the view is started.
 */
interface StateBinder<S : State> {

    fun storeOf(): Store<S>

    fun dispatch(action: Action) = storeOf().dispatch(action)

    /** The store's states, the current one first. */
    fun observeState(): Observable<S> = storeOf().stateFlow

    /**
     * Each start builds a fresh chain on the store's flow, which replays its current state. So
     * after a restart, the first non-null value is handed again even if it equals the last one.
     */
    fun <T : Any> observeState(stateScope: LifecycleView, selector: (S) -> T?, action: (T) -> Unit) {
        stateScope.lifecycle.addListener(StateObserver(storeOf().stateFlow, selector, action))
    }

    /** Like [observeState], but a new value is handed on only when its [mapper] key changes. */
    fun <T : Any, K> observeDistinctState(stateScope: LifecycleView, selector: (S) -> T?, mapper: (T) -> K, action: (T) -> Unit) {
        // Values are compared by mapper key only. With mapper = { it.id }, a value whose fields
        // changed but whose id stayed the same is not handed to action.
        val distinct = object : LifecycleListener {
            var subscription: Disposable? = null

            override fun onStart() {
                // A null from the selector becomes an empty stream, so it is skipped and does not
                // reset the key check. For example, selected values A, null, A hand A only once.
                subscription = storeOf().stateFlow
                    .flatMap { state -> selector(state)?.let { Observable.just(it) } ?: Observable.empty() }
                    .distinctUntilChanged(io.reactivex.rxjava3.functions.BiPredicate<T, T> { a, b -> mapper(a) == mapper(b) })
                    .subscribe { action(it) }
            }

            override fun onStop() {
                subscription?.dispose()
            }
        }
        stateScope.lifecycle.addListener(distinct)
    }

    /** While started, each edit of the field goes to [onTextChanged], and each focus change to [onFocusChanged]'s action if any. */
    fun bindTextInput(stateScope: LifecycleView, view: EditText, onTextChanged: (CharSequence?) -> Unit, onFocusChanged: (Boolean?) -> Action?) {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // Only the finished edit is passed on, and it is passed as the Editable object itself.
            override fun afterTextChanged(s: Editable?) = onTextChanged(s)
        }
        stateScope.lifecycle.addListener(object : LifecycleListener {
            override fun onStart() {
                view.addTextChangedListener(watcher)
                // Replaces any focus listener the field had; a null action from onFocusChanged
                // dispatches nothing.
                view.setOnFocusChangeListener { _, hasFocus -> onFocusChanged(hasFocus)?.let(::dispatch) }
            }

            override fun onStop() {
                view.removeTextChangedListener(watcher)
                // Clears the field's focus listener entirely, including one that other code set.
                view.onFocusChangeListener = null
            }
        })
    }

    /** While started, the field shows the selected text and sends each edit as [mapper]'s action. */
    fun bindEditText(stateScope: LifecycleView, view: ReduxEditText, selector: (S) -> String?, mapper: (String) -> Action) {
        stateScope.lifecycle.addListener(object : LifecycleListener {
            override fun onStart() = view.bindStore(storeOf(), selector, mapper)

            override fun onStop() = view.unbindStore()
        })
    }

    /** [observeDistinctState] for this binder's own lifecycle; the binder must be a [LifecycleView]. */
    fun <T : Any, K> observeDistinctState(selector: (S) -> T?, selectorKey: (T) -> K, render: (T) -> Unit) =
        observeDistinctState(this as LifecycleView, selector, selectorKey, render)

    /** Observes for this binder's own lifecycle; the binder must be a [LifecycleView]. */
    fun <T : Any> observeState(selector: (S) -> T?, handler: (T) -> Unit) =
        observeState(this as LifecycleView, selector, handler)

    fun <T : Any> bindScreen(state: (S) -> T?, handleState: (T) -> Unit) = observeState(state, handleState)

    companion object {
        /** What [binder] dispatches its actions with. */
        fun <S : State> of(binder: StateBinder<S>): (Action) -> Unit = binder::dispatch
    }
}
