/*
 * The top-level reduce takes the first condition that matches, so the order of its checks decides
 * precedence. Each private helper handles one state type and returns that same type. Country
 * selection is a nullable sub-state of the identification form, and null means the picker is
 * closed.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.GoBackAction
import com.ixratia.groundio.architecture.screens.onboarding.authentication.AuthenticationState
import com.ixratia.groundio.architecture.screens.onboarding.authentication.AuthenticationStateAction
import com.ixratia.groundio.architecture.screens.onboarding.authentication.country.CountrySelectionAction
import com.ixratia.groundio.architecture.screens.onboarding.authentication.identification.IdentificationAction
import com.ixratia.groundio.architecture.screens.onboarding.authentication.identification.IdentifyViaPhoneNumber
import com.ixratia.groundio.architecture.screens.onboarding.authentication.verification.VerificationAction

/**
 * Reduces the authentication sub-state: the identification form with its country selection, and
 * the step to verification once the phone number is identified.
 */
object AuthenticationReducer : Reducer<AuthenticationFlowAction, AuthenticationState, ApplicationState> {

    override fun reduce(
        action: AuthenticationFlowAction,
        state: AuthenticationState,
        appState: ApplicationState
    ): AuthenticationState = when {
        // Checked before the state type, so an identified number moves to verification from any
        // state, carrying the token, the number and the sign-up flag.
        action is AuthenticationStateAction.IdentifiedViaPhoneNumber ->
            AuthenticationState.Verification(action.accessToken, action.phoneNumber, action.isSignUp)
        // Identification takes every other action here, GoBackAction included, which only closes
        // the country picker and keeps the form.
        state is AuthenticationState.Identification -> reduceIdentification(action, state)
        // Back is kept out so it reaches the branch below. For example, Verification with
        // GoBackAction gives a fresh Identification, while any other action goes to
        // reduceVerification.
        state is AuthenticationState.Verification && action != GoBackAction -> reduceVerification(action, state)
        // Back from verification returns to an empty identification form.
        action == GoBackAction -> AuthenticationState.Identification()
        else -> state
    }

    /** A wrong PIN drops the typed one; the page shows progress while a full PIN is checked. */
    private fun reduceVerification(
        action: AuthenticationFlowAction,
        state: AuthenticationState.Verification
    ): AuthenticationState.Verification = when (action) {
        is VerificationAction.PinCodeChanged -> state.copy(pinCode = action.pinCode, dropPinCode = false)
        is VerificationInProgress -> state.copy(showProgress = true)
        is VerificationAction.ErrorInPinCode -> state.copy(pinCode = "", dropPinCode = true, showProgress = false)
        is VerificationAction.AutocallCountdownStarted -> state.copy(autocallCountdownStart = action.at)
        else -> state
    }

    /**
     * Country actions other than Show work on the current selection through safe calls, so with
     * the picker closed they leave it null.
     */
    private fun reduceIdentification(
        action: AuthenticationFlowAction,
        state: AuthenticationState.Identification
    ): AuthenticationState.Identification {
        val selection = state.countrySelectionState
        return when (action) {
            is IdentificationAction.PhoneNumberChanged -> state.copy(hasErrorInPhoneNumber = false)
            // Marks the number wrong and stops the spinner; the next PhoneNumberChanged clears the
            // mark.
            IdentificationAction.IndicateErrorInPhoneNumber ->
                state.copy(hasErrorInPhoneNumber = true, showProgress = false)
            is IdentificationAction.IdentifyViaPhoneNumberFailed -> state.copy(showProgress = false)
            // The middleware has already marked a number it refused, which then never goes out.
            IdentifyViaPhoneNumber -> state.copy(showProgress = !state.hasErrorInPhoneNumber)
            // Show always starts a new selection and drops any earlier query or search mode.
            CountrySelectionAction.Show -> state.copy(countrySelectionState = CountrySelectionState())
            // Picking a country closes the selection, as Close and going back do.
            is CountrySelectionAction.CountrySelected, CountrySelectionAction.Close, GoBackAction ->
                state.copy(countrySelectionState = null)
            is CountrySelectionAction.PostQuery ->
                state.copy(countrySelectionState = selection?.copy(query = action.query))
            // For example, with the picker open in Search with a typed query, ClearQuery empties
            // the query but stays in Search. CloseSearch also returns to Initial.
            CountrySelectionAction.ClearQuery -> state.copy(countrySelectionState = selection?.copy(query = ""))
            CountrySelectionAction.OpenSearch ->
                state.copy(countrySelectionState = selection?.copy(contentState = CountryContentState.Search))
            // Leaving search shows the whole list again.
            CountrySelectionAction.CloseSearch ->
                state.copy(countrySelectionState = selection?.copy(query = "", contentState = CountryContentState.Initial))
            else -> state
        }
    }
}
