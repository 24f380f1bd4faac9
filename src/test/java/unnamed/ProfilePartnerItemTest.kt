/*
 * Binds a ProfilePartnerItem into a view inflated from the item's own layout and checks the
 * resulting list row. The title shows the partner's name, the blank subtitle is hidden and the
 * chevron is visible. The empty Action object is there only to satisfy the constructor.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.ixratia.uilib.components.WheelyListItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProfilePartnerItemTest {

    @Test
    fun bindShowsThePartnerWithAChevronAndHidesABlankSubtitle() {
        val context = RuntimeEnvironment.getApplication()
        val item = ProfilePartnerItem(7, "Fleet One", "", object : Action {})
        // Passing FrameLayout as the parent with attach set to false resolves layout params
        // without adding the row to any hierarchy.
        val view = LayoutInflater.from(context).inflate(item.getLayoutRes(), FrameLayout(context), false)
        item.bind(item.createViewHolder(view), null)
        val row = view as WheelyListItem
        assertEquals("Fleet One", row.title.toString())
        assertEquals(View.GONE, row.subtitleView.visibility)
        assertEquals(View.VISIBLE, row.chevron.visibility)
    }
}
