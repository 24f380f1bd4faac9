/*
 * Builds HomePreordersScreen by hand inside a bare AppCompatActivity and drives it only through
 * the store. showScreen dispatches StartHome with the wanted preorders first, then creates the
 * screen, binds it and measures and lays it out at 480×800. The layout pass is what makes the
 * RecyclerView create its rows. Because bind leaves the screen following the store, a later
 * dispatch updates it in place.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.preorders.PreordersState
import com.ixratia.groundio.architecture.preorders.Status
import com.ixratia.groundio.design.WheelyProgressNotificationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class HomePreordersScreenTest {

    private val store = (RuntimeEnvironment.getApplication() as GroundApp).store
    /**
     * A plain AppCompatActivity rather than the app's own activity, so only this screen is on
     * display.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val container = FrameLayout(activity).also { activity.setContentView(it) }

    private fun showScreen(preorders: PreordersState): HomePreordersScreen {
        store.dispatch(CurrentScreenAction.StartHome(preordersState = preorders))
        val screen = HomePreordersScreen(activity, container)
        // A fixed 480×800 size gives the list room for its rows.
        container.addView(screen.view, 480, 800)
        screen.bind()
        // RecyclerView creates child views only during layout, so without this measure and layout
        // the list's childCount would stay 0.
        screen.view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        screen.view.layout(0, 0, 480, 800)
        return screen
    }

    @Test
    fun theScreenShowsTheStorePreordersAndScore() {
        val screen = showScreen(PreordersState(listOf(Preorder("r1"), Preorder("r2")), score = 42, status = Status.Done))

        val list = screen.findViewById<RecyclerView>(R.id.home_preorders_list)
        // childCount counts only the rows laid out; both fit in 800 px, so both are read.
        assertEquals(listOf("r1", "r2"), (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })
        assertEquals("42", screen.findViewById<TextView>(R.id.home_preorders_scores_score).text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.home_preorders_scores).visibility)
    }

    @Test
    fun anEmptyListSaysSoAndAnErrorWithoutTextFallsBackToTheGenericLabel() {
        // The default list is empty, so with status Done the screen shows the no-preorders label
        // and hides the score.
        val screen = showScreen(PreordersState(status = Status.Done))
        val notification = screen.findViewById<WheelyProgressNotificationView>(R.id.home_preorders_progress_notification)
        assertEquals(activity.getString(R.string.label_no_preorders), notification.textView.text.toString())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.home_preorders_scores).visibility)

        // Dispatched after bind, with no new screen built, so the label changes only because the
        // bound screen follows the store; an error carrying no text shows the generic label.
        store.dispatch(CurrentScreenAction.StartHome(preordersState = PreordersState(status = Status.Error(SupportMessage()))))
        assertEquals(activity.getString(R.string.label_error_generic), notification.textView.text.toString())
    }
}
