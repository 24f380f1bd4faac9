/*
 * Reduces Home actions into the optional modal, where null means no modal. Updates to a modal's
 * content are applied only while that kind of modal is open; in every other case the state is
 * returned unchanged.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.GoBackAction
import com.ixratia.groundio.architecture.screens.home.HomeModalState
import com.ixratia.groundio.architecture.screens.home.ridedone.RideDoneAction

/**
 * Back closes the open modal; the permit input and the assistant open their modal over Home.
 */
object HomeModalReducer : Reducer<HomeAction, HomeModalState?, ApplicationState> {
    override fun reduce(action: HomeAction, state: HomeModalState?, appState: ApplicationState): HomeModalState? =
        when (action) {
            // Back clears any modal, whatever its kind.
            GoBackAction -> null
            is com.ixratia.groundio.architecture.screens.home.HomeAction.ShowDigitalPermitInput ->
                HomeModalState.DigitalPermitInput("", action.goOnlineOnSuccess)
            is com.ixratia.groundio.architecture.screens.home.HomeAction.ShowAssistant ->
                HomeModalState.Assistant(assistantContext = action.assistantContext)
            HomeModalAction.Close -> null
            is HomeModalAction.UpdateMethods -> (state as? HomeModalState.Assistant)?.copy(payoutMethods = action.methods, status = action.status) ?: state
            // Dismiss closes the modal only when it is the Assistant, and leaves any other modal
            // as it is.
            AssistantAction.DismissAction -> if (state is HomeModalState.Assistant) null else state
            // The done ride's dialog keeps the rating tapped, and closes once it is sent (a positive one).
            is RideDoneAction.SetRating -> (state as? HomeModalState.RideDoneState)?.copy(rating = action.rating) ?: state
            is RideDoneAction.RateRide -> if (state is HomeModalState.RideDoneState && action.rating > 0) null else state
            is DigitalPermitActions.UpdateCode -> (state as? HomeModalState.DigitalPermitInput)?.copy(code = action.code) ?: state
            else -> state
        }
}
