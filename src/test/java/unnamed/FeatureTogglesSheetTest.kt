/*
 * Seeds FeatureFlags, opens the feature toggles sheet through the store and checks the state, then
 * the model and the view that FeatureTogglesSheetFactory builds from it. It then flips a switch
 * and checks that the global flags map itself changed. The map is cleared before and after each
 * test, so flags do not carry between tests.
 */
package unnamed

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.ixratia.groundio.architecture.actionsheet.ActionSheetAction
import com.ixratia.groundio.architecture.actionsheet.ActionSheetState
import com.ixratia.groundio.ui.widget.WheelySwitch
import com.ixratia.uilib.components.Cell
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class FeatureTogglesSheetTest {

    @Before
    @After
    fun clearFlags() = FeatureFlags.flags.clear()

    @Test
    fun theSheetShowsTheFlagsAndTogglingOneChangesFeatureFlags() {
        FeatureFlags.flags["new_map"] = false
        FeatureFlags.flags["chat"] = true
        val store = (RuntimeEnvironment.getApplication() as GroundApp).store
        store.dispatch(ActionSheetAction.ShowFeatureToggles)
        val state = store.state.actionSheetState as ActionSheetState.FeatureToggles
        // The state holds the flags exactly as seeded.
        assertEquals(mapOf("new_map" to false, "chat" to true), state.values)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val factory = FeatureTogglesSheetFactory(activity)
        val model = factory.createModel(state)
        // The model keeps a reference to the factory that built it, and its divider above carries
        // the action that closes the sheet.
        assertSame(factory, model.factory)
        assertEquals(ActionSheetAction.CloseActionSheet, model.dividerAbove!!.action)

        val container = FrameLayout(activity)
        activity.setContentView(container)
        val list = factory.createView(activity, container) as FeatureTogglesView
        // The view gets a fixed 480 by 800 size and is laid out by hand so its rows exist as
        // children.
        container.addView(list, 480, 800)
        list.measure(0, 0)
        list.layout(0, 0, 480, 800)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // Rows come sorted by name, so "chat" precedes "new_map" even though new_map was seeded
        // first.
        assertEquals(listOf("chat", "new_map"), rows.map { it.findViewById<Cell>(com.ixratia.groundio.R.id.feature_toggle_title).title.toString() })

        // rows[1] is new_map, seeded as false.
        val mapSwitch = rows[1].findViewById<WheelySwitch>(com.ixratia.groundio.R.id.feature_toggle_switch)
        mapSwitch.performClick()
        // The click writes straight to FeatureFlags.flags, and the switch shows the new value.
        assertEquals(true, FeatureFlags.flags["new_map"])
        assertEquals(true, mapSwitch.isChecked)
    }
}
