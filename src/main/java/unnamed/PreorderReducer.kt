/*
 * Serves as provider, reducer and value source, and the companion exposes three separately created
 * instances of it. Its reduce folds preorder reservation actions into PreorderDetailsState: Done
 * copies its reservation type into the state, while loading and error actions leave the state as
 * it is. value reads a limit from FlagSupplier, and runInScope starts a block in a scope coroutine
 * built from the caller's continuation.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.preorders.PreorderReservationStateAction
import com.ixratia.groundio.architecture.screens.home.preorders.PreorderDetailsState
import kotlin.coroutines.Continuation

class PreorderReducer : Provider, Reducer2, ValueProvider
{
    companion object
    {
        @JvmField
        val effectHandler: PreorderReducer = PreorderReducer()

        @JvmField
        val actionFilter: PreorderReducer = PreorderReducer()

        @JvmField
        val stateReducer: PreorderReducer = PreorderReducer()

        // Runs the block in a child scope of the caller's coroutine context.
        @JvmStatic
        fun runInScope(block: Function2<*, *, *>, continuation: Continuation<Any?>): Any?
        {
            val coroutine = ScopeCoroutine(continuation.context, continuation)
            return Undispatched.startUndispatchedOrReturn(coroutine, coroutine, block)
        }
    }

    override fun value(): Int?
    {
        FlagDefaults.DEFAULT
        // Reads the supplier on every call without caching, so a changed limit is seen on the next
        // call.
        return FlagSupplier.instance.get().limit().toInt()
    }

    override fun reduce(action: ReducerAction, state: Any?, appState: AppState): Any?
    {
        // These casts are unchecked: any other action type, a state that is not
        // PreorderDetailsState or an appState that is not ApplicationState throws
        // ClassCastException.
        val preorderAction = action as PreorderReservationStateAction
        return (state as PreorderDetailsState).let { query ->
            appState as ApplicationState

            when (preorderAction)
            {
                is PreorderReservationStateAction.Done ->
                {
                    query.copy(reservationType = preorderAction.reservationType)
                }
                // Loading and both error actions return the same state instance, so nothing in the
                // details changes.
                PreorderReservationStateAction.Loading,
                is PreorderReservationStateAction.GenericError,
                is PreorderReservationStateAction.Error ->
                {
                    query
                }
            }
        }
    }

    override fun then(task: Task): Int
    {
        TaskDefaults.DEFAULT
        return 403
    }
}
