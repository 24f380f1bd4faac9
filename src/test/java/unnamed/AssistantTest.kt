/*
 * Drives the profile settings through SingleScreenActivity against the test backend. Driver d1 is
 * given the assistant service and a bank account document, and payout methods are planted in the
 * backend. The tests then walk through the assistant and bank account pages, checking what they
 * show and what reaches the backend. The backend's driver record, its payout methods and the
 * bankCard flag are shared state, restored in tearDown. Navigation happens through posted work, so
 * each step waits with awaitMain before reading views.
 */
package unnamed

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.ixratia.groundio.R
import com.ixratia.groundio.android.SingleScreenActivity
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.CurrentScreenState
import com.ixratia.groundio.architecture.driver.DriverStateAction
import com.ixratia.groundio.architecture.screens.home.profile.ProfileAction
import com.ixratia.uilib.components.WheelyListItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The profile settings' assistant page (the driver's card or bank account) and bank account page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class AssistantTest {

    private val app = RuntimeEnvironment.getApplication() as GroundApp
    /**
     * The backend's payout store; its methods are kept per driver id.
     */
    private val payouts = BackendGroundApp.backend.payouts
    private lateinit var activity: SingleScreenActivity

    private val drivers = BackendGroundApp.backend.state.drivers
    /**
     * A deep copy taken at construction, so tearDown can restore d1 after openSettings replaces
     * it.
     */
    private val seeded = drivers.getValue("d1").deepCopy()

    @After
    fun tearDown() {
        // Restores the driver, drops the planted payout methods and clears the flag, so tests
        // don't see each other's data.
        drivers["d1"] = seeded
        payouts.methods.remove("d1")
        FeatureFlags.flags.remove("bankCard")
    }

    /** Opens the settings page of a driver in [country] who has the assistant service and a bank account. */
    private fun openSettings(country: String) {
        // As the backend has the driver too, a reload of the driver keeps it.
        drivers["d1"] = seeded.deepCopy().apply {
            // The changes go on a copy, so seeded stays untouched. Country, the enabled assistant
            // service and a bank account document type are what make the settings rows appear.
            addProperty("country_code", country)
            getAsJsonArray("services").add(JsonObject().apply {
                addProperty("id", "assistant")
                addProperty("name", "Assistant")
                addProperty("enabled", true)
            })
            add("document_types", com.google.gson.JsonArray().apply { add("bank_account") })
        }
        // Signs in and launches, moves to home, and waits there until the home screen is current.
        signIn("d1")
        activity = launchApp()
        app.store.dispatch(CurrentScreenAction.StartHome())
        awaitMain { activity.screenStack.current() is CurrentScreenState.Home }
        // Pushes a Driver matching the backend record into the store, so the settings built from
        // the store show the same services and documents.
        app.store.dispatch(DriverStateAction.Done(Driver(id = "d1", country_code = country,
            services = listOf(DriverService("assistant", "Assistant", true)), document_types = listOf(Driver.DocumentType.BANK_ACCOUNT))))
        // The profile tab is chosen by index, so this relies on the home menu's children being in
        // MenuItem order.
        activity.findViewById<ViewGroup>(R.id.home_menu).getChildAt(MenuItem.Profile.ordinal).performClick()
        app.store.dispatch(ProfileAction.ShowSettings)
    }

    /** The settings row showing [text], scrolled into view, or null. */
    private fun row(text: String): View? {
        // Returns null while the settings page is not shown.
        val rows = activity.findViewById<RecyclerView>(R.id.home_profile_settings_content) ?: return null
        // A RecyclerView holds views only for rows on screen. Each position is scrolled to and
        // laid out by idling the looper, and the first visible TextView whose text matches is
        // returned.
        for (position in 0 until (rows.adapter?.itemCount ?: 0)) {
            rows.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            (0 until rows.childCount).map(rows::getChildAt).firstOrNull { (it as? TextView)?.text == text }?.let { return it }
        }
        return null
    }

    private fun tapRow(text: String) {
        // The row is looked up again after the wait because the search scrolls the list.
        awaitMain { row(text) != null }
        row(text)!!.performClick()
    }

    @Test
    fun theAssistantListsTheDriversCardWhichTheDeleteSheetDeletes() {
        // Here the card is shown with the bankCard flag on and the country set to RU.
        FeatureFlags.flags["bankCard"] = true
        payouts.add("d1", "card", JsonObject().apply { addProperty("name", "Visa 4242") })
        openSettings("RU")
        tapRow("Assistant")
        awaitMain { activity.findViewById<WheelyListItem>(R.id.assistant_card_display_name) != null }
        // The expected display name is the card's name in the masked form the page builds from it.
        assertEquals("Visa\u00a0\u2022\u2022\u2022\u2022\u00a04242", activity.findViewById<WheelyListItem>(R.id.assistant_card_display_name).title.toString())
        activity.findViewById<View>(R.id.assistant_card_delete_item).performClick()
        // Waits for the confirm sheet, then confirms the delete.
        awaitMain { activity.findViewById<View>(R.id.action_sheet_primary_button)?.isShown == true }
        activity.findViewById<View>(R.id.action_sheet_primary_button).performClick()
        awaitMain { activity.findViewById<TextView>(R.id.assistant_status_text)?.text == "No card added yet" }
        assertEquals("No card added yet", activity.findViewById<TextView>(R.id.assistant_status_text).text.toString())
        // The delete must reach the backend, leaving d1 with an empty method list.
        assertEquals(emptyList<JsonObject>(), payouts.methods["d1"])
    }

    @Test
    fun theBankAccountShowsOnTheAssistantAndIsEditedAndSaved() {
        // A bank account method holding a sort code and an account number.
        payouts.add("d1", "bank_account_gb", JsonObject().apply {
            addProperty("sort_code", "112233")
            addProperty("account_number", "12345678")
        })
        openSettings("GB")
        tapRow("Assistant")
        awaitMain { activity.findViewById<TextView>(R.id.assistant_bank_sort_code)?.text == "112233" }
        assertEquals("12345678", activity.findViewById<TextView>(R.id.assistant_bank_account_number).text.toString())
        // Back leaves the assistant page; the wait ends once its views are gone.
        activity.onBackPressed()
        awaitMain { activity.findViewById<View>(R.id.assistant_bank_sort_code) == null }

        tapRow("Bank account")
        awaitMain { activity.findViewById<EditText>(R.id.edit_bank_sort_code)?.text?.toString() == "112233" }
        activity.findViewById<EditText>(R.id.edit_bank_sort_code).setText("445566")
        activity.findViewById<EditText>(R.id.edit_bank_account_number).setText("7654321")
        // Idling lets the page react to the new text before save is pressed.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.edit_bank_save_button).performClick()
        awaitMain { activity.findViewById<View>(R.id.edit_bank_sort_code) == null }
        // single() also asserts that exactly one method was saved; its fields sit under
        // attributes.
        val saved = payouts.methods.getValue("d1").single().getAsJsonObject("attributes")
        assertEquals("445566" to "7654321", saved.get("sort_code").asString to saved.get("account_number").asString)
    }

    @Test
    fun aCardOutsideRussiaShowsTheGenericError() {
        // Without the bankCard flag and outside RU, the same card is expected to give the generic
        // error text instead.
        payouts.add("d1", "card", JsonObject().apply { addProperty("name", "Visa 4242") })
        openSettings("GB")
        tapRow("Assistant")
        awaitMain { activity.findViewById<TextView>(R.id.assistant_status_text)?.text?.isNotEmpty() == true }
        assertEquals(app.getString(R.string.label_error_generic), activity.findViewById<TextView>(R.id.assistant_status_text).text.toString())
    }

    @Test
    fun aShortAccountNumberCantBeSavedAndARefusedSaveKeepsThePageEditable() {
        // add returns the method's id, which the refusal message quotes.
        val id = payouts.add("d1", "bank_account_gb", JsonObject().apply {
            addProperty("sort_code", "112233")
            addProperty("account_number", "12345678")
        })
        openSettings("GB")
        tapRow("Bank account")
        awaitMain { activity.findViewById<EditText>(R.id.edit_bank_sort_code)?.text?.toString() == "112233" }
        val save = activity.findViewById<View>(R.id.edit_bank_save_button)
        // Six digits is too short, so save must be disabled; with seven it is pressed below.
        activity.findViewById<EditText>(R.id.edit_bank_account_number).setText("123456")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(save.isEnabled)
        activity.findViewById<EditText>(R.id.edit_bank_account_number).setText("1234567")
        // The method is removed in the backend after the page loaded, so the save names a method
        // that no longer exists and is refused.
        payouts.methods.getValue("d1").clear()
        shadowOf(Looper.getMainLooper()).idle()
        save.performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() == "No payout method $id" }
        assertEquals("No payout method $id", ShadowToast.getTextOfLatestToast())
        // After the refused save the button is enabled again, so the driver can retry.
        assertTrue(activity.findViewById<View>(R.id.edit_bank_save_button).isEnabled)
    }
}
