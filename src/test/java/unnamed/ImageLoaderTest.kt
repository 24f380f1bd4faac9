/*
 * Loads images through the app's ImageLoader from a MockWebServer and checks both a finished load
 * and one cancelled through clear on a parent group. Each test queues exactly one response, and
 * the server is shut down after each test. Views are hosted in an Activity that has been set up,
 * so they are attached to a window when the load starts.
 */
package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app's ImageLoader, through Coil, against a loopback server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ImageLoaderTest {

    /**
     * JUnit creates a new test instance per test, so each test gets its own server.
     */
    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = server.shutdown()

    /** Coil loads only into a view attached to a window. */
    private fun imageView(): ImageView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The 4×3 layout size matches the dimensions of the served bitmap.
        return ImageView(activity).also { activity.setContentView(it, ViewGroup.LayoutParams(4, 3)) }
    }

    @Test
    fun loadsTheUrlsBitmapIntoTheView() {
        val png = ByteArrayOutputStream()
        // Encodes a real 4×3 PNG so that the response decodes to a bitmap of known width.
        Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png)
        server.enqueue(MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png.toByteArray())))
        val view = imageView()

        ImageLoader(context).load(server.url("/photo.png").toString()).into(view)

        // The test polls for up to 5 seconds: each round idles the main looper so a delivered
        // result is applied, then sleeps so the network side can progress.
        val deadline = System.currentTimeMillis() + 5000
        while (view.drawable !is BitmapDrawable && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // takeRequest with a timeout returns null when no request arrived, so the equality fails
        // instead of blocking.
        assertEquals("/photo.png", server.takeRequest(1, TimeUnit.SECONDS)?.path)
        // A width of 4 shows that the served image itself was set on the view.
        assertEquals(4, (view.drawable as BitmapDrawable).bitmap.width)
    }

    @Test
    fun clearCancelsTheLoadsOfViewsInsideTheGroup() {
        // The body is delayed by 5 seconds so the load is still pending when clear runs.
        server.enqueue(MockResponse().setBodyDelay(5, TimeUnit.SECONDS).setBody("x"))
        val view = imageView()
        // rootView is the window's top view, so clear receives a group that holds the image view
        // below its direct children.
        val group = view.rootView

        val load = ImageLoader(context).load(server.url("/slow.png").toString()).into(view)
        ImageLoader.clear(group)

        // The handle returned by into() reports that the load was disposed by clear on the group.
        assertTrue(load.isDisposed)
    }
}
