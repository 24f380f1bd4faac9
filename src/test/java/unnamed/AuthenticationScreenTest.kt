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
import com.ixratia.groundio.architecture.screens.onboarding.authentication.identification.IdentificationAction
import com.ixratia.groundio.architecture.screens.onboarding.authentication.signUp.SignUpModalViewState
import com.ixratia.groundio.architecture.popup.PopupActionType
import com.ixratia.uilib.components.Cell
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
    private val dialogs = FrameLayout(activity).apply { id = R.id.mdt_dialog_content; activity.addContentView(this, FrameLayout.LayoutParams(-1, -1)) }
    private val backend = BackendGroundApp.backend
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

    private fun identifyInUk(number: String) {
        store.dispatch(CountrySelectionAction.CountrySelected(StateSelectors.countries(store.state)!!.countries.first { it.code == "GB" }))
        submit(number)
    }

    private fun click(root: View, text: String) =
        ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first().performClick()

    @Test
    fun theCountryIsPickedFromASearchedList() {
        screen.view.findViewById<View>(R.id.authentication_identification_country_selection).performClick()
        awaitMain { dialogs.childCount == 1 }
        click(dialogs, "Search")
        dialogs.findViewById<android.widget.EditText>(R.id.toolbar_search_input).setText("fran")
        val list = dialogs.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.country_selection_countries)
        awaitMain { list.childCount == 2 }
        (0 until list.childCount).map { list.getChildAt(it) as Cell }.single { it.title == "France +33" }.performClick()
        awaitMain { dialogs.childCount == 0 }
        assertEquals("FR", StateSelectors.countries(store.state)!!.selected!!.code)
        assertEquals("+33", screen.view.findViewById<android.widget.TextView>(R.id.lead_phone_country_code).text.toString())
    }

    @Test
    fun withoutNetworkIdentificationFailsWithTheNoConnectionMessage() {
        val failures = mutableListOf<Action>()
        store.subscribe<IdentificationAction.IdentifyViaPhoneNumberFailed>(object : Middleware2<Action, State> {
            override fun handle(action: Action, state: State): Boolean = failures.add(action).let { false }
        })
        backend.reachable = false
        try {
            identifyInUk("7400123456")
        } finally {
            backend.reachable = true
        }
        val popup = (failures.single() as IdentificationAction.IdentifyViaPhoneNumberFailed).popupAction
        assertEquals(activity.getString(R.string.error_no_connection), (popup as PopupActionType.ShowSimpleMessage).notification.message)
        assertTrue(authentication() is AuthenticationState.Identification)
    }

    @Test
    fun theAutocallAsksToAttestTheDeviceAndIsNotMadeWhenRefused() {
        identifyInUk("7400123456")
        click(screen.view, "Call me with the code")
        awaitMain { "+447400123456" in backend.auth.issuedNonces }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(backend.auth.calls.isEmpty())
    }

    @Test
    fun aNumberNoDriverHasGoesOnToTheSignUpPageOnceVerified() {
        identifyInUk("7911123456")
        typePin(sent.getValue("+447911123456")) { store.state.currentScreenState is CurrentScreenState.SignUp }
        val page = ((store.state.currentScreenState as CurrentScreenState.SignUp).modalViewState as SignUpModalViewState.OnBoarding).webViewState
        assertTrue(page.requireAccessToken)
        assertEquals("+447911123456", backend.state.drivers.values.single { it.has("phone") && it.get("phone").asString == "+447911123456" }.get("phone").asString)
    }

    @Test
    fun aSeededDriverGetsAPinAWrongPinIsDroppedAndTheRightOneLeadsHome() {
        identifyInUk("7400123456")
        val pin = sent.getValue("+447400123456")

        typePin(if (pin == "0000") "1111" else "0000") { StateSelectors.toAuthenticationVerification(store.state)?.showProgress == false }
        assertEquals("", StateSelectors.toAuthenticationVerification(store.state)!!.pinCode)

        typePin(pin) { store.state.currentScreenState is CurrentScreenState.Home }
        assertTrue(store.state.currentScreenState is CurrentScreenState.Home)
    }
}
