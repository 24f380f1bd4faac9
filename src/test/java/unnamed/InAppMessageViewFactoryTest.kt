/*
 * Shows a full in-app message through Braze's in-app message manager in the running app and checks
 * that it renders as the app's MessageBannerView. The message is added to the manager's singleton,
 * and the test waits until its title view is shown. It then walks up from the title to the banner
 * and reads the header, body, button and image visibility from it.
 */
package unnamed

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import com.braze.models.inappmessage.InAppMessageFull
import com.braze.models.inappmessage.MessageButton
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.ixratia.groundio.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class InAppMessageViewFactoryTest {

    @Test
    fun aFullMessageGivenToBrazesManagerShowsAsTheBannerWithItsHeaderTextAndButton() {
        // The app is launched first so an activity is in front when the message is added.
        val activity = launchApp()
        BrazeInAppMessageManager.getInstance().addInAppMessage(InAppMessageFull().apply {
            header = "Bonus"
            this.message = "Drive 5 rides"
            messageButtons = listOf(MessageButton().apply { text = "Go" })
            // Braze fetches a full message's image before it shows it; this one comes with it fetched.
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        })
        awaitMain { activity.findViewById<View>(R.id.in_app_modal_content_title)?.isShown == true }
        val title = activity.findViewById<TextView>(R.id.in_app_modal_content_title)
        // generateSequence follows parents until it reaches null; first() throws if no ancestor is
        // a MessageBannerView.
        val view = generateSequence(title.parent) { it.parent }.filterIsInstance<MessageBannerView>().first()
        assertEquals("Bonus", title.text.toString())
        assertEquals("Drive 5 rides", view.findViewById<TextView>(R.id.in_app_modal_content_description).text.toString())
        // The banner's action button takes its text from the message's single MessageButton.
        assertEquals("Go", view.actionButton.text.toString())
        // No image url: the image is hidden rather than loading a placeholder.
        assertEquals(View.GONE, view.findViewById<View>(R.id.in_app_modal_content_image).visibility)
    }
}
