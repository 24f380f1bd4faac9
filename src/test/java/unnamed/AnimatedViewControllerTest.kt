/*
 * Checks AnimatedViewController against a host ScreenBase. show() builds one modal from the
 * factory, adds its view to the container and starts it. Stopping the host hides, destroys and
 * detaches the modal. The second test checks the lifecycle's listener rules: a listener added
 * while started is started at once, and destroy stops it before destroying it.
 */
package unnamed

import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.ixratia.groundio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AnimatedViewControllerTest {

    private val container = FrameLayout(RuntimeEnvironment.getApplication())
    /**
     * The host's lifecycle drives the controller; bind starts it and unbind stops it.
     */
    private val host = ScreenBase(container, R.string.app_name, R.layout.view_screen_base)

    @Test
    fun showBindsTheModalAndTheHostStoppingHidesAndDestroysIt() {
        var modal: ScreenBase? = null
        val events = mutableListOf<String>()
        // The factory builds the modal and captures it, so the test can inspect the instance the
        // controller made.
        val controller = AnimatedViewController(host.lifecycle) {
            object : ScreenBase(container, R.string.app_name, R.layout.view_screen_base) {
                override fun onShow() { events.add("show") }
                override fun onHide() { events.add("hide") }
            }.also { modal = it }
        }
        host.bind()
        controller.show()
        // A second show still leaves a single modal view in the container.
        controller.show()
        // Idling the looper for one second lets the show animation and its posted work finish.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        val shown = modal!!
        assertEquals(1, container.childCount)
        assertSame(shown.view, container.getChildAt(0))
        assertTrue(shown.lifecycle.isStarted)

        // Unbinding the host stops it, and the controller is expected to hide and destroy the
        // modal and detach its view.
        host.unbind()
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertFalse(shown.lifecycle.isStarted)
        assertTrue(shown.lifecycle.isDestroyed)
        assertNull(shown.view.parent)
        // onShow and onHide each ran exactly once, despite the two show calls.
        assertEquals(listOf("show", "hide"), events)
    }

    @Test
    fun aListenerAddedWhileStartedIsStartedAndDestroyStopsItFirst() {
        val events = mutableListOf<String>()
        host.bind()
        // Added after bind, the listener is expected to receive onStart at once.
        host.lifecycle.addListener(object : LifecycleListener {
            override fun onStart() { events.add("start") }
            override fun onStop() { events.add("stop") }
            override fun onDestroy() { events.add("destroy") }
        })
        // destroy must stop before destroying, and binding again afterwards must not start the
        // listener, so three events in that order are expected.
        host.destroy()
        host.bind()
        assertEquals(listOf("start", "stop", "destroy"), events)
    }
}
