package unnamed

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.CurrentScreenState
import com.ixratia.groundio.architecture.screens.onboarding.OnboardingAction
import com.ixratia.groundio.architecture.screens.onboarding.authentication.AuthenticationState
import com.ixratia.groundio.architecture.screens.onboarding.authentication.country.CountriesAction
import com.ixratia.groundio.architecture.screens.onboarding.authentication.country.CountrySelectionAction
import com.ixratia.uilib.components.ConfirmCodeInputView
import com.ixratia.uilib.components.EditTextCell
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The phone sign-in pages with the app's store, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class AuthenticationScreenTest {

    private val store = (RuntimeEnvironment.getApplication() as GroundApp).store
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val screen = FrameLayout(activity).let { parent ->
        activity.setContentView(parent)
        AuthenticationScreen(activity, parent).also { parent.addView(it.view); it.bind() }
    }
    private val sent = BackendGroundApp.backend.auth.sentCodes

    init {
        store.dispatch(OnboardingAction.GoToAuthentication)
        store.dispatch(CountriesAction.LoadCountries)
    }

    private fun authentication() = StateSelectors.toAuthentication(store.state)

    private fun awaitMain(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        } while (!done() && System.currentTimeMillis() < until)
    }

    private fun submit(number: String) {
        screen.view.findViewById<EditTextCell>(R.id.authentication_identification_phone_number).editText.setText(number)
        val next = ArrayList<View>().also { screen.toolbar.findViewsWithText(it, "Next", View.FIND_VIEWS_WITH_TEXT) }
        next.single().performClick()
        awaitMain { (authentication() as? AuthenticationState.Identification)?.showProgress != true }
    }

    private fun typePin(pin: String, done: () -> Boolean) {
        screen.view.findViewById<ConfirmCodeInputView>(R.id.authentication_verification_code).value = pin
        awaitMain(done)
    }

    @Test
    fun anEmptyOrInvalidNumberIsMarkedAndNotSent() {
        submit("")
        assertTrue((authentication() as AuthenticationState.Identification).hasErrorInPhoneNumber)
        submit("12")
        assertTrue((authentication() as AuthenticationState.Identification).hasErrorInPhoneNumber)
        assertTrue(sent.isEmpty())
    }

    @Test
    fun aSeededDriverGetsAPinAWrongPinIsDroppedAndTheRightOneLeadsHome() {
        val uk = StateSelectors.countries(store.state)!!.countries.first { it.code == "GB" }
        store.dispatch(CountrySelectionAction.CountrySelected(uk))
        submit("7400123456")
        val pin = sent.getValue("+447400123456")

        typePin(if (pin == "0000") "1111" else "0000") { StateSelectors.toAuthenticationVerification(store.state)?.showProgress == false }
        assertEquals("", StateSelectors.toAuthenticationVerification(store.state)!!.pinCode)

        typePin(pin) { store.state.currentScreenState is CurrentScreenState.Home }
        assertTrue(store.state.currentScreenState is CurrentScreenState.Home)
    }
}
