/*
 * Reduces onboarding actions into a new OnboardingState and also serves as a provider of a value
 * from ProvidedValues. GoToAuthentication and BackToLanding replace the state outright. Inside
 * authentication, a GoBackAction from the identification step with no open country selection
 * returns to landing. In that state, ModalNavigator actions are passed to ChannelResult.INSTANCE's
 * reducer. Every other combination returns the state unchanged.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.GoBackAction
import com.ixratia.groundio.architecture.screens.onboarding.OnboardingAction
import com.ixratia.groundio.architecture.screens.onboarding.OnboardingState
import com.ixratia.groundio.architecture.screens.onboarding.authentication.AuthenticationState

class OnboardingReducer: Reducer2, ValueProvider<Any?> {

    companion object {
        val INSTANCE = OnboardingReducer()
        val ALT_INSTANCE = OnboardingReducer()
    }

    override fun get(): Any? {
        ProviderDefaults.DEFAULT
        return ProvidedValues.INSTANCE.get().value()
    }

    override fun reduce(action: Action2, state: Any?, appState: State): Any? {
        // These casts throw ClassCastException for any other action, state or app state type;
        // appState is only passed on to the sub-reducer.
        action as OnboardingStateNeutral
        var current = state as OnboardingState
        appState as ApplicationState
        if (action is OnboardingAction.GoToAuthentication) {
            // Always a fresh Authentication(), replacing whatever authentication state existed
            // before.
            current = OnboardingState.Authentication()
        } else if (action is OnboardingAction.BackToLanding) {
            current = OnboardingState.Landing
        } else if (current is OnboardingState.Authentication) {
            val authenticationReducer = ChannelResult.INSTANCE
            // Going back from identification without an open country selection leaves authentication.
            val stayInAuthentication = if (action == GoBackAction) {
                val subState = current.subState
                !(subState is AuthenticationState.Identification && subState.countrySelectionState == null)
            } else {
                true
            }
            // Actions that are not ModalNavigator keep the current state; the sub-reducer's result
            // is cast back to OnboardingState.
            current = if (stayInAuthentication) {
                (if (action is ModalNavigator) authenticationReducer.reduce(action, current, appState) else current) as OnboardingState
            } else {
                OnboardingState.Landing
            }
        }
        return current
    }
}
