/*
 * Builds Cell views from attribute sets made in code. The title text attribute must reach title,
 * while out-of-range values for the title style and the title content width must throw
 * IllegalStateException as the view is constructed.
 */
package com.ixratia.uilib.components

import com.ixratia.groundio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CellTest {

    /**
     * Each call builds a fresh Cell with exactly one attribute, so each bad value is tested on its
     * own.
     */
    private fun cell(attr: Int, value: String) = Cell(RuntimeEnvironment.getApplication(),
        Robolectric.buildAttributeSet().addAttribute(attr, value).build())

    @Test
    fun attributesSetTheTitleAndUnknownStylesOrWidthsFailTheBuild() {
        assertEquals("Vienna", cell(R.attr.cell_titleText, "Vienna").title.toString())
        assertThrows(IllegalStateException::class.java) { cell(R.attr.cell_titleStyle, "9") }
        assertThrows(IllegalStateException::class.java) { cell(R.attr.cell_titleContent_width, "2") }
    }
}
