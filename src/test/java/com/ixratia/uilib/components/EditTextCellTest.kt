/*
 * Builds an EditTextCell from an attribute set and checks that text, hint, cursor placement and
 * text style reach its inner editText. It also checks that disabling the cell disables the editor,
 * and that an out-of-range style value throws IllegalStateException at construction.
 */
package com.ixratia.uilib.components

import com.ixratia.groundio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class EditTextCellTest {

    /**
     * The vararg pairs let one cell get several attributes; each is added in the order given.
     */
    private fun cell(vararg attrs: Pair<Int, String>) = EditTextCell(RuntimeEnvironment.getApplication(),
        Robolectric.buildAttributeSet().apply { attrs.forEach { addAttribute(it.first, it.second) } }.build())

    @Test
    fun attributesFillTheEditorWhichFollowsTheCellsEnabledStateAndAnUnknownStyleFails() {
        val cell = cell(R.attr.cet_text to "DE89 3704", R.attr.cet_hint to "IBAN", R.attr.cet_cursorAtEnd to "true",
            R.attr.cet_style to "2")
        assertEquals("DE89 3704", cell.editText.text.toString())
        assertEquals("IBAN", cell.editText.hint.toString())
        assertTrue(cell.editText.cursorAtEndByDefault)
        // Style 2 is expected to give 20sp text, which editText reports in pixels as 20 times
        // scaledDensity; with a scaledDensity of 1.5, for example, that is 30.
        assertEquals(20f * RuntimeEnvironment.getApplication().resources.displayMetrics.scaledDensity, cell.editText.textSize)
        // The enabled state set on the cell must carry over to the inner editor.
        cell.isEnabled = false
        assertFalse(cell.editText.isEnabled)
        // Style 3 is past the accepted values, so construction must throw.
        assertThrows(IllegalStateException::class.java) { cell(R.attr.cet_style to "3") }
    }
}
