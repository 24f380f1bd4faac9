/*
 * Checks how the design buttons turn attributes into text, colour, enabled state, alpha and
 * background. An out-of-range appearance index must throw ArrayIndexOutOfBoundsException rather
 * than fall back to a default.
 */
package com.ixratia.groundio.design

import android.widget.TextView
import com.ixratia.groundio.R
import com.ixratia.uilib.components.WheelyTextButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WheelyButtonsTest {

    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Builds an AttributeSet from attribute-to-string pairs, each value given as XML would give
     * it.
     */
    private fun attrs(vararg attrs: Pair<Int, String>) = Robolectric.buildAttributeSet()
        .apply { attrs.forEach { addAttribute(it.first, it.second) } }.build()

    @Test
    fun bigButtonTakesTextAppearanceAndStateFromAttributesAndRejectsAnUnknownAppearance() {
        // Colour scheme 1 gives black text, and wbb_buttonEnabled set to false leaves the button
        // disabled.
        val button = WheelyBigButtonView(context, attrs(R.attr.wbb_text to "Accept", R.attr.wbb_colorScheme to "1",
            R.attr.wbb_buttonEnabled to "false"))
        val label = button.findViewById<TextView>(R.id.button_text)
        assertEquals("Accept", label.text.toString())
        assertEquals(context.getColor(R.color.black), label.currentTextColor)
        assertFalse(button.isEnabled)
        // Scheme 6 and medium variant 4 lie outside the arrays these views index, so construction
        // throws.
        assertThrows(ArrayIndexOutOfBoundsException::class.java) { WheelyBigButtonView(context, attrs(R.attr.wbb_colorScheme to "6")) }
        assertThrows(ArrayIndexOutOfBoundsException::class.java) { WheelyMediumButtonView(context, attrs(R.attr.wmb_variant to "4")) }
    }

    @Test
    fun textButtonDimsWhenDisabledAndLinkButtonDropsItsBackgroundWhenSecondary() {
        val button = WheelyTextButton(context, attrs(R.attr.wtb_appearance to "2"))
        // Appearance 2 gives white text, and disabling the button drops its alpha to 0.24.
        assertEquals(context.getColor(R.color.white), button.currentTextColor)
        button.isEnabled = false
        assertEquals(0.24f, button.alpha)
        // Appearance -1 leaves the text button with no background, as the secondary link button
        // has.
        assertNull(WheelyTextButton(context, attrs(R.attr.wtb_appearance to "-1")).background)
        val link = WheelyLinkButtonView(context, attrs(R.attr.wlb_primary to "false", R.attr.wlb_text to "Terms"))
        assertEquals("Terms", link.getLinkText().toString())
        assertNull(link.background)
    }
}
