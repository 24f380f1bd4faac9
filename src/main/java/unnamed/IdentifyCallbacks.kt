/*
 * Turns identification listener results into dispatched actions. Success becomes
 * IdentifiedViaPhoneNumber, carrying the token, the number and the sign-up flag. Failure becomes
 * IdentifyViaPhoneNumberFailed wrapping a popup.
 */
package unnamed

import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.externalactivity.ExternalActivityAction
import com.ixratia.groundio.architecture.popup.PopupActionType
import com.ixratia.groundio.architecture.screens.onboarding.authentication.AuthenticationStateAction
import com.ixratia.groundio.architecture.screens.onboarding.authentication.identification.IdentificationAction

class IdentifyCallbacks : ConnectionListener.ReaderCallback {
    override fun onSettingsFrame(phoneNumber: Observer, result: Identity) {
        // The phone number is read from the Observer request, so it is the number the middleware
        // sent rather than anything in the response.
        val token = AccessTokenResponse.from(result.userToken)
        val number = phoneNumber.number
        val signUp = result.signUp
        ActionDispatcher.dispatch(
            AuthenticationStateAction.IdentifiedViaPhoneNumber(
                accessToken = token,
                phoneNumber = number,
                isSignUp = signUp,
            ),
        )
    }

    override fun onHeaders(error: ErrorInfo, offerPartnership: Boolean) {
        val name = error.title
        val message = error.message

        // When offerPartnership is set, a dialog offers a become-a-chauffeur button. That button
        // opens the partner URL with utm_source=app_install, and a cancel button has no action.
        // Otherwise a plain popup shows the error's title and message.
        val actionType = if (offerPartnership) {
            PopupActionType.ShowDialog(
                message = SupportMessage(
                    title = name,
                    message = message,
                ),
                primaryButton = DialogButton(
                    textRes = R.string.onboarding_become_a_chauffeur,
                    action = ExternalActivityAction.OpenUrl(
                        url = R.string.become_parntner,
                        params = mapOf(
                            "utm_source" to "app_install",
                        ),
                    ),
                ),
                secondaryButton = DialogButton(
                    textRes = R.string.onboarding_sign_out_cancel,
                    action = null,
                ),
                consumeAction = false,
            )
        } else {
            PopupActionType.ShowSimpleMessage(name, message, null, false)
        }

        ActionDispatcher.dispatch(
            IdentificationAction.IdentifyViaPhoneNumberFailed(actionType),
        )
    }
}
