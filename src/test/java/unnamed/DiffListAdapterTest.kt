/*
 * Binds DiffListAdapter into a real RecyclerView and checks the rows it shows after each list
 * change. The list has no item animator and is measured and laid out by hand at 1080 by 1920
 * before each read, so its children match the adapter's current items. Row titles are read from
 * the Cell views the holders bind.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixratia.uilib.components.Cell
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DiffListAdapterTest {

    private val adapter = DiffListAdapter<BaseViewHolder>(hasStableIds = true)
    private val list = RecyclerView(RuntimeEnvironment.getApplication()).apply {
        layoutManager = LinearLayoutManager(context)
        // Without an animator, removed rows are gone at the next layout instead of staying as
        // children while they animate out.
        itemAnimator = null
        adapter = this@DiffListAdapterTest.adapter
    }

    private fun layOut() {
        // Measuring and laying out creates and binds the visible rows; nothing else lays the list
        // out in the test.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    private fun rowTitles(): List<String> {
        layOut()
        return (0 until list.childCount).map { (list.getChildAt(it) as Cell).title.toString() }
    }

    @Test
    fun itemsAreBoundIntoRowsAndANewListReplacesThem() {
        adapter.submitList(listOf(CountryLabelItem("Austria", 1), CountryLabelItem("Belgium", 2)))
        assertEquals(listOf("Austria", "Belgium"), rowTitles())

        adapter.submitList(listOf(CountryLabelItem("Belgium", 2), CountryLabelItem("Chile", 3)))
        assertEquals(listOf("Belgium", "Chile"), rowTitles())
        // With stable ids, position 1 (Chile) reports the item's own id, 3.
        assertEquals(3L, adapter.getItemId(1))

        adapter.addAll(listOf(CountryLabelItem("Denmark", 4)))
        assertEquals(listOf("Belgium", "Chile", "Denmark"), rowTitles())
        adapter.clear()
        // After clear, the list has no rows.
        assertEquals(emptyList<String>(), rowTitles())
    }

    @Test
    fun labelRowsTakeNoClicks() {
        var clicked: ListItem<*>? = null
        adapter.onItemClick = { item, _ -> clicked = item }
        adapter.submitList(listOf(CountryLabelItem("Austria", 1)))
        rowTitles()
        list.getChildAt(0).performClick()
        // A click on a label row never reaches onItemClick, so clicked stays null.
        assertNull(clicked)
    }

    @Test
    fun aFeatureToggleRowShowsItsFlagAndSwitchingItSetsTheFlag() {
        adapter.submitList(listOf(FeatureToggleItem("night_map", false)))
        layOut()
        val holder = list.findViewHolderForAdapterPosition(0) as FeatureToggleHolder
        assertEquals("night_map", holder.titleView.title.toString())
        assertEquals(false, holder.toggle.isChecked)
        // The row's id equals the id of the same key with the flag on, so the id does not depend
        // on the flag's value.
        assertEquals(FeatureToggleItem("night_map", true).getItemId(), adapter.getItemId(0))

        holder.toggle.performClick()
        assertEquals(true, holder.toggle.isChecked)
        // Switching the toggle writes the new value into FeatureFlags under the row's key.
        assertEquals(true, FeatureFlags.flags["night_map"])
    }
}
