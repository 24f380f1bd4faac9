/*
 * Builds WheelyListItem rows from attribute sets and checks title and subtitle text, click
 * handling, and subtitle auto-hiding. It also checks the failures: an unknown type or title style
 * throws at construction, and asking a plain-title row for its input throws. The item helper
 * always supplies title style 4 and subtitle style 1, so every row starts valid.
 */
package com.ixratia.uilib.components

import android.view.View
import com.ixratia.groundio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WheelyListItemTest {

    /**
     * Callers may add the same attribute again, as the style 7 and 8 cases do. Those cases expect
     * the added value to be the one the item reads.
     */
    private fun item(vararg attrs: Pair<Int, String>): WheelyListItem {
        val builder = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.wli_titleStyle, "4").addAttribute(R.attr.wli_subtitleStyle, "1")
        attrs.forEach { builder.addAttribute(it.first, it.second) }
        return WheelyListItem(RuntimeEnvironment.getApplication(), builder.build())
    }

    @Test
    fun showsTitleAndSubtitleFromAttributesAndReactsToAClick() {
        val item = item(R.attr.wli_titleText to "Airport", R.attr.wli_subtitleText to "Terminal 2")
        var clicks = 0
        item.setOnClickListener { clicks++ }
        item.performClick()
        assertEquals("Airport", item.titleView.text.toString())
        assertEquals("Terminal 2", item.subtitle.toString())
        assertTrue(item.subtitleIsVisible)
        assertEquals(1, clicks)
        // A subtitle of only whitespace counts as none, so setAutoVisibleSubtitle hides the
        // subtitle view with GONE.
        item.setAutoVisibleSubtitle(" ")
        assertEquals(View.GONE, item.subtitleView.visibility)
    }

    @Test
    fun unknownTypeOrTitleStyleFailsAndAPlainTitleIsNoInput() {
        assertThrows(IllegalStateException::class.java) { item(R.attr.wli_type to "3") }
        assertThrows(IllegalStateException::class.java) { item(R.attr.wli_titleStyle to "8") }
        // The default title style 4 gives a plain title, so reading input throws.
        assertThrows(IllegalStateException::class.java) { item().input }
        // Title style 7 turns the title into an input whose text comes from wli_titleText.
        assertEquals("7", item(R.attr.wli_titleStyle to "7", R.attr.wli_titleText to "7").input.text.toString())
    }
}
