/*
 * Walks a new driver through sign-in from app start, covering country pick, phone number, PIN and
 * the pages that follow, against the backend BackendGroundApp holds. The constructor launches the
 * app, taps the phone sign-in entry and waits for the Next button, so every test starts on
 * identification. Views are found by id or by visible text, and state is read through
 * StateSelectors on the app's store. The backend's auth records sent codes, issued nonces and
 * calls; tests read them to learn the PIN or to check that nothing went out.
 */
package unnamed

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixratia.groundio.R
import com.ixratia.groundio.android.SingleScreenActivity
import com.ixratia.groundio.architecture.CurrentScreenState
import com.ixratia.groundio.architecture.screens.onboarding.authentication.AuthenticationState
import com.ixratia.groundio.architecture.screens.onboarding.authentication.signUp.SignUpModalViewState
import com.ixratia.uilib.components.Cell
import com.ixratia.uilib.components.ConfirmCodeInputView
import com.ixratia.uilib.components.EditTextCell
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A new driver signing in from the app's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class OnboardingFlowTest {

    /**
     * This is the same store the activity renders from.
     */
    private val store = (RuntimeEnvironment.getApplication() as GroundApp).store
    private val backend = BackendGroundApp.backend
    /**
     * Maps a full international number to the PIN sent to it; tests read it to type the right PIN.
     */
    private val sent = backend.auth.sentCodes
    private val activity: SingleScreenActivity = launchApp()
    /**
     * Dialogs such as the country list live in this container, so searching inside it avoids
     * matching the main screen.
     */
    private val dialogs = activity.findViewById<ViewGroup>(R.id.mdt_dialog_content)

    init {
        awaitMain { shown(activity.window.decorView, "Sign in with your phone number") != null }
        tap(activity.window.decorView, "Sign in with your phone number")
        awaitMain { shown(activity.window.decorView, "Next") != null }
    }

    private fun authentication() = StateSelectors.toAuthentication(store.state)

    /**
     * Returns the first shown view among those findViewsWithText reports, which skips hidden views
     * with the same text; it is null when no such view is shown.
     */
    private fun shown(root: View, text: String) =
        ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull { it.isShown }

    /**
     * The !! throws when no shown view carries the text.
     */
    private fun tap(root: View, text: String) = shown(root, text)!!.performClick()

    private fun pickCountry(search: String, name: String) {
        activity.findViewById<View>(R.id.authentication_identification_country_selection).performClick()
        awaitMain { dialogs.findViewById<View>(R.id.country_selection_countries) != null }
        tap(dialogs, "Search")
        dialogs.findViewById<EditText>(R.id.toolbar_search_input).setText(search)
        val list = dialogs.findViewById<RecyclerView>(R.id.country_selection_countries)
        // The filter applies after the text is set, so the test waits until a matching Cell
        // appears; single() then requires exactly one match.
        awaitMain { (0 until list.childCount).any { (list.getChildAt(it) as Cell).title == name } }
        (0 until list.childCount).map { list.getChildAt(it) as Cell }.single { it.title == name }.performClick()
        // Picking a country closes the dialog.
        awaitMain { dialogs.findViewById<View>(R.id.country_selection_countries) == null }
    }

    private fun submit(number: String) {
        activity.findViewById<EditTextCell>(R.id.authentication_identification_phone_number).editText.setText(number)
        tap(activity.findViewById(R.id.onboarding_authentication_toolbar), "Next")
        // The test waits until progress is off, then runs another second of main-looper time so
        // delayed results such as error messages land.
        awaitMain { (authentication() as? AuthenticationState.Identification)?.showProgress != true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun typePin(pin: String, done: () -> Boolean) {
        // Setting the value enters every digit at once.
        activity.findViewById<ConfirmCodeInputView>(R.id.authentication_verification_code).value = pin
        awaitMain(done = done)
    }

    @Test
    fun theCountryIsPickedFromASearchedList() {
        pickCountry("fran", "France +33")
        // "France +33" gives the code "FR", and the prefix field shows "+33".
        assertEquals("FR", StateSelectors.countries(store.state)!!.selected!!.code)
        assertEquals("+33", activity.findViewById<TextView>(R.id.lead_phone_country_code).text.toString())
    }

    @Test
    fun thePrivacyPolicyLinkOpensItsPage() {
        val footer = activity.findViewById<TextView>(R.id.footer_text)
        (footer.text as Spanned).getSpans(0, footer.text.length, PrivacyPolicySpan::class.java).single().onClick(footer)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The started intent is ACTION_VIEW on the privacy URI from the app's resources.
        assertEquals(activity.getString(R.string.legal_info_privacy_uri), opened.dataString)
    }

    @Test
    fun anEmptyOrInvalidNumberIsMarkedAndNotSent() {
        submit("")
        assertTrue((authentication() as AuthenticationState.Identification).hasErrorInPhoneNumber)
        submit("12")
        assertTrue((authentication() as AuthenticationState.Identification).hasErrorInPhoneNumber)
        // Neither the empty number nor "12" made the backend send a code.
        assertTrue(sent.isEmpty())
    }

    @Test
    fun withoutNetworkIdentificationFailsWithTheNoConnectionMessage() {
        pickCountry("united k", "United Kingdom +44")
        backend.reachable = false
        // The backend is held on BackendGroundApp, not on this test, so reachability is restored
        // even if submit throws.
        try {
            submit("7400123456")
        } finally {
            backend.reachable = true
        }
        assertTrue(shown(activity.window.decorView, activity.getString(R.string.error_no_connection)) != null)
        // After the failure, the flow stays on identification.
        assertTrue(authentication() is AuthenticationState.Identification)
    }

    @Test
    fun aSeededDriverGetsAPinAWrongPinIsRefusedAndTheRightOneLeadsHome() {
        pickCountry("united k", "United Kingdom +44")
        submit("7400123456")
        // The number is the +44 prefix followed by the typed digits; getValue throws if no code
        // was sent to it.
        val pin = sent.getValue("+447400123456")

        // The wrong PIN is picked to differ from the real one: "1111" when the real PIN is "0000",
        // and "0000" otherwise.
        typePin(if (pin == "0000") "1111" else "0000") { shown(activity.window.decorView, "Wrong code") != null }
        // A refused PIN clears the entered code.
        assertEquals("", StateSelectors.toAuthenticationVerification(store.state)!!.pinCode)

        typePin(pin) { activity.screenStack.current() is CurrentScreenState.Home }
        assertTrue(activity.screenStack.current() is CurrentScreenState.Home)
    }

    @Test
    fun theAutocallAsksToAttestTheDeviceAndIsNotMadeWhenRefused() {
        pickCountry("united k", "United Kingdom +44")
        submit("7400123456")
        tap(activity.window.decorView, "Call me with the code")
        awaitMain { "+447400123456" in backend.auth.issuedNonces }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After the nonce is issued and a further second of main-looper time, no call has been
        // placed.
        assertTrue(backend.auth.calls.isEmpty())
    }

    @Test
    fun aNumberNoDriverHasGoesOnToTheSignUpPageOnceVerified() {
        pickCountry("united k", "United Kingdom +44")
        submit("7911123456")
        // No driver has this number, so a verified PIN leads to the sign-up screen instead of
        // home.
        typePin(sent.getValue("+447911123456")) { activity.screenStack.current() is CurrentScreenState.SignUp }
        val page = ((store.state.currentScreenState as CurrentScreenState.SignUp).modalViewState as SignUpModalViewState.OnBoarding).webViewState
        // The sign-up page is marked as needing an access token.
        assertTrue(page.requireAccessToken)
        val webView = activity.findViewById<android.webkit.WebView>(R.id.web_page_web_view)
        awaitMain { shadowOf(webView).lastLoadedUrl != null }
        // The web view's last loaded URL ends in "/drivers/sign-up".
        assertTrue(shadowOf(webView).lastLoadedUrl.endsWith("/drivers/sign-up"))
    }
}
