/*
 * Covers the accept button's switch from progress to countdown, and the footer and
 * title-with-subtitle views reading their text from attributes.
 */
package com.ixratia.groundio.design

import android.view.View
import com.ixratia.groundio.R
import com.ixratia.uilib.components.TitleWithSubtitle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WheelyAcceptButtonTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun progressReplacesTheLabelUntilTheCountdownStarts() {
        val button = WheelyAcceptButton(context, null)
        var clicks = 0
        // The callback counts taps, so the effect of performClick can be checked.
        button.setOnClick { clicks++ }
        button.showProgress()
        assertEquals(View.VISIBLE, button.findViewById<View>(R.id.wheely_accept_button_progress).visibility)
        assertEquals(View.GONE, button.findViewById<View>(R.id.wheely_accept_button).visibility)
        // Starting the countdown shows the label again, and the button still takes a click, firing
        // the listener once.
        button.startCountdown(2000, 10000)
        assertEquals(View.VISIBLE, button.findViewById<View>(R.id.wheely_accept_button).visibility)
        assertTrue(button.performClick())
        assertEquals(1, clicks)
    }

    @Test
    fun footerAndTitleWithSubtitleTakeTheirTextFromAttributes() {
        // The attributes are built in code, so the views read their text from the AttributeSet
        // without a layout file.
        val footer = WheelyFooterView(context, Robolectric.buildAttributeSet().addAttribute(R.attr.wfv_text, "Fees apply").build())
        assertEquals("Fees apply", footer.getText().toString())
        val titled = TitleWithSubtitle(context, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.tws_title, "Week").addAttribute(R.attr.tws_subtitle, "12 rides").build())
        assertEquals("Week", titled.title.toString())
        assertEquals("12 rides", titled.subtitle.toString())
    }
}
