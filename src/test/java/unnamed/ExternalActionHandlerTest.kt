/*
 * Launches the app and checks how external-activity actions resolve through the package manager. A
 * dial intent with a registered handler is started. Opening the camera with permission granted but
 * no camera app starts nothing and shows a popup message. Robolectric's shadows decide which
 * intents resolve and record the activities started.
 */
package unnamed

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.core.content.FileProvider
import com.ixratia.groundio.R
import com.ixratia.groundio.android.SingleScreenActivity
import com.ixratia.groundio.architecture.externalactivity.ExternalActivityAction
import com.ixratia.groundio.architecture.permission.PermissionStateAction
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class ExternalActionHandlerTest {

    /**
     * The main looper is idled after launch so the activity is settled before any action is
     * dispatched.
     */
    private val activity: SingleScreenActivity = launchApp().also { shadowOf(Looper.getMainLooper()).idle() }

    /** FileProvider keeps each authority's roots for the JVM, while each test has its own data dir. */
    @Before @After
    fun forgetFileProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @Test
    fun aDialActionOpensTheDialer() {
        val dial = Intent(Intent.ACTION_DIAL, Uri.parse("tel:+15550100"))
        // A resolver is registered for this exact intent, which is what lets the dial action find
        // a handler.
        shadowOf(activity.packageManager).addResolveInfoForIntent(dial, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "dialer"; name = "dialer.Dial" }
        })
        ActionDispatcher.dispatch(ExternalActivityAction.TryDialPhone("+15550100"))

        // nextStartedActivity takes the first recorded start off the queue; null means nothing was
        // started.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, started.action)
        assertEquals("tel:+15550100", started.dataString)
    }

    @Test
    fun withoutACameraAppTheCameraActionShowsAMessage() {
        // Camera permission is granted first, so the message comes from the missing app rather
        // than from permission.
        ActionDispatcher.dispatch(PermissionStateAction.CameraResult(PermissionState2.Granted))
        ActionDispatcher.dispatch(ExternalActivityAction.OpenCamera)

        assertNull(shadowOf(activity).nextStartedActivity)
        val popup = activity.popupNavigator.current as PopupBase
        assertEquals(activity.getString(R.string.dialog_parking_no_camera_app),
            popup.contentView.findViewById<TextView>(R.id.popup_message_text).text.toString())
    }
}
