/*
 * Decides where the app goes after PIN verification, reading everything it needs from the store's
 * current state at call time.
 */
package unnamed

import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.screens.onboarding.authentication.signUp.SignUpModalViewState
import com.ixratia.groundio.architecture.screens.webview.WebViewState

/**
 * Opens the signed-in session once the PIN is verified: a number the backend identified as new
 * goes on to the sign-up web page, signed with the driver's token; a known driver goes Home with
 * the variations known before signing in.
 */
class AuthSessionFactory(val app: GroundApp, val tokens: TokenStorage, val driverApi: DriverApi) {

    fun notifyVerified(isSignUp: Boolean, session: OnlyLoggedInBeforePhotoConstruction) {
        val state = app.store.state
        // A null verificationState counts as not sign-up, so the known-driver branch runs.
        if (state.verificationState?.isSignUp == true) {
            // requireAccessToken makes the sign-up page carry the driver's access token.
            val page = WebViewState(Url(app.getString(R.string.sign_up_url)), requireAccessToken = true)
            ActionDispatcher.dispatch(CurrentScreenAction.StartSignUp(SignUpModalViewState.OnBoarding(page)))
        } else {
            // The handler is built with the variations held in state.unauthorizedVariations.
            VerificationSucceededHandler(state.unauthorizedVariations.variations)
        }
    }

    /** Back on the sign-in pages is left to the screens. */
    fun goBack(): Boolean = false
}
