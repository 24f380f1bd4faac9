/*
 * Checks the onboarding reducer by folding sequences of actions over a starting onboarding state
 * and comparing the results with whole expected states. Each test walks one navigation path:
 * entering authentication, opening and closing country selection, typing a phone number and moving
 * on to verification. GoBackAction unwinds these paths one level at a time. A fixed splash
 * application state is passed as the app state to every reduce call.
 */
package unnamed

import android.app.Application
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.CurrentScreenState
import com.ixratia.groundio.architecture.GoBackAction
import com.ixratia.groundio.architecture.screens.onboarding.OnboardingAction
import com.ixratia.groundio.architecture.screens.onboarding.OnboardingState
import com.ixratia.groundio.architecture.screens.onboarding.authentication.AuthenticationState
import com.ixratia.groundio.architecture.screens.onboarding.authentication.AuthenticationStateAction
import com.ixratia.groundio.architecture.screens.onboarding.authentication.country.CountrySelectionAction
import com.ixratia.groundio.architecture.screens.onboarding.authentication.identification.IdentificationAction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingReducerTest {

    /**
     * Passed unchanged as the app-wide state to every reduce call, because the fold threads only
     * the onboarding state.
     */
    private val app = ApplicationState(CurrentScreenState.Splash)

    /**
     * Applies the actions left to right, each to the previous result, so reduce(s, a, b) reduces b
     * on the result of a; with no actions it returns state itself. The cast throws if the reducer
     * ever returns something other than an onboarding state.
     */
    private fun reduce(state: OnboardingState, vararg actions: Action) =
        actions.fold(state) { s, a -> OnboardingReducer.INSTANCE.reduce(a, s, app) as OnboardingState }

    @Test
    fun goToAuthenticationOpensIdentificationAndBackToLandingLeavesIt() {
        val auth = reduce(OnboardingState.Landing, OnboardingAction.GoToAuthentication)
        assertEquals(OnboardingState.Authentication("", AuthenticationState.Identification()), auth)
        assertEquals(OnboardingState.Landing, reduce(auth, OnboardingAction.BackToLanding))
    }

    @Test
    fun goBackClosesCountrySelectionFirstThenLeavesIdentification() {
        // Show opens country selection inside identification, and PostQuery then stores the typed
        // query "fr" in that selection state.
        val selecting = reduce(OnboardingState.Authentication(), CountrySelectionAction.Show, CountrySelectionAction.PostQuery("fr"))
        assertEquals(CountrySelectionState(query = "fr"), identification(selecting).countrySelectionState)

        // The first back only closes the selection and yields the default authentication state;
        // only the second back leaves for landing.
        val closed = reduce(selecting, GoBackAction)
        assertEquals(OnboardingState.Authentication(), closed)
        assertEquals(OnboardingState.Landing, reduce(closed, GoBackAction))
    }

    @Test
    fun phoneNumberIsKeptUntilACountryIsPickedAndIdentificationLeadsToVerification() {
        // The error flag set first is cleared by the later number change, so the number is kept
        // and the flag reads false.
        val typed = reduce(OnboardingState.Authentication(), IdentificationAction.IndicateErrorInPhoneNumber,
            IdentificationAction.PhoneNumberChanged("5551234")) as OnboardingState.Authentication
        assertEquals("5551234" to false, typed.localPhoneNumber to identification(typed).hasErrorInPhoneNumber)

        // Picking a country resets authentication to its defaults, which drops the typed local
        // number.
        val picked = reduce(typed, CountrySelectionAction.Show, CountrySelectionAction.CountrySelected(PhoneInfo("France", "33")))
        assertEquals(OnboardingState.Authentication(), picked)

        val token = AccessTokenResponse(null, null, "t")
        val verifying = reduce(typed, AuthenticationStateAction.IdentifiedViaPhoneNumber(token, "+335551234", false))
        assertEquals(AuthenticationState.Verification(token, "+335551234", false), (verifying as OnboardingState.Authentication).subState)
        // Back from verification returns to identification with the local number "5551234" still
        // filled in.
        assertEquals(OnboardingState.Authentication("5551234"), reduce(verifying, GoBackAction))
    }

    private fun identification(state: OnboardingState) =
        (state as OnboardingState.Authentication).subState as AuthenticationState.Identification
}
