package unnamed

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.braze.models.inappmessage.InAppMessageFull
import com.braze.models.inappmessage.MessageButton
import com.ixratia.groundio.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class InAppMessageViewFactoryTest {

    @Test
    fun aFullMessageShowsAsTheBannerWithItsHeaderTextAndButton() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val message = InAppMessageFull().apply {
            header = "Bonus"
            this.message = "Drive 5 rides"
            messageButtons = listOf(MessageButton().apply { text = "Go" })
        }
        val view = InAppMessageViewFactory().createInAppMessageView(activity, message) as MessageBannerView
        assertEquals("Bonus", view.findViewById<TextView>(R.id.in_app_modal_content_title).text.toString())
        assertEquals("Drive 5 rides", view.findViewById<TextView>(R.id.in_app_modal_content_description).text.toString())
        assertEquals("Go", view.actionButton.text.toString())
        // No image url: the image is hidden rather than loading a placeholder.
        assertEquals(View.GONE, view.findViewById<View>(R.id.in_app_modal_content_image).visibility)
        assertEquals(listOf(view.actionButton), view.getMessageButtonViews(1))
    }
}
