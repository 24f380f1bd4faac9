/*
 * Holds the state in a behavior subject, along with a list of middlewares keyed by action class
 * and a list of action bindings. dispatch is synchronized, so dispatches from different threads
 * run one at a time, while a nested dispatch on the same thread re-enters. Middlewares are added
 * with subscribe, plusAssign or emitMiddleware and removed with minusAssign or cancelMiddleware.
 */
package unnamed

import com.ixratia.coreandroid.redux.ApplyMiddlewareDestroyObserver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's store. A dispatched action goes first through the middlewares registered for its
 * type, then through the reducer; a new state reaches stateFlow, and the action reaches the
 * handlers bound to its type.
 */
open class Store<S : State>(initialState: S, private val reducer: Reducer<Action, S, S>) {

    val middlewares = MiddlewareList()

    private val states = BehaviorSubject.createDefault(initialState)

    /** Emits the current state on subscription, then each new one. */
    val stateFlow: Observable<S> = states.hide()

    /**
     * Never null, because the subject starts with the initial state.
     */
    val state: S get() = states.value!!

    /**
     * A copy-on-write list, so a handler can bind or unbind while dispatch iterates it.
     */
    private val bindings = CopyOnWriteArrayList<Pair<Class<*>, (Action) -> Unit>>()

    @Synchronized
    fun dispatch(action: Action) {
        // Every middleware sees the state as it was when this dispatch began, even if an earlier
        // one dispatched.
        val current = state
        for (entry in middlewares.items) {
            @Suppress("UNCHECKED_CAST")
            val middleware = entry.middleware as Middleware2<Action, S>
            // The first matching middleware that returns true ends the dispatch: neither the
            // reducer nor the bindings run for that action.
            if (entry.actionClass.isInstance(action) && middleware.handle(action, current)) {
                return
            }
        }
        // A middleware may have dispatched already: reduce from the state it left.
        val latest = state
        val next = reducer.reduce(action, latest, latest)
        // Compared by equals, so a reduction that yields an equal state emits nothing on
        // stateFlow.
        if (next != latest) {
            states.onNext(next)
        }
        // Handlers run after the new state is emitted, so they already read it from state.
        for ((actionClass, handler) in bindings) {
            if (actionClass.isInstance(action)) {
                handler(action)
            }
        }
    }

    inline fun <reified T : Action> subscribe(middleware: Middleware2<*, *>) {
        middlewares.items.add(TypedMiddleware(T::class.java, middleware))
    }

    /** Adds a middleware for the actions of its type, until it is taken off with [minusAssign]. */
    inline operator fun <reified A : Action> plusAssign(middleware: Middleware2<A, *>) = subscribe<A>(middleware)

    operator fun minusAssign(middleware: Middleware2<*, *>) {
        // Removes every entry that holds this same instance, whatever action type it was
        // registered for.
        middlewares.items.removeAll { it.middleware === middleware }
    }

    /** Adds a middleware for the actions of [actionType], until [cancelMiddleware] takes it off. */
    fun emitMiddleware(actionType: Class<out Action>, middleware: Middleware2<*, *>) {
        middlewares.items.add(TypedMiddleware(actionType, middleware))
    }

    fun cancelMiddleware(actionType: Class<out Action>, middleware: Middleware2<*, *>) {
        // Removes one entry equal to this type and middleware pair, so the type must match the one
        // given when it was added.
        middlewares.items.remove(TypedMiddleware(actionType, middleware))
    }

    /**
     * Hands each action of the given type to the handler until the owner is destroyed.
     */
    fun <T : Action> bind(owner: LifecycleOwner, actionClass: Class<T>, handler: (T) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        val binding: Pair<Class<*>, (Action) -> Unit> = actionClass to (handler as (Action) -> Unit)
        bindings.add(binding)
        owner.lifecycle.addObserver(ApplyMiddlewareDestroyObserver { bindings.remove(binding) })
    }
}
