/*
 * Checks two design views under Robolectric with a bare Application. The first test drives a
 * WheelyAcceptButton from showProgress into startCountdown. It taps the button while progress is
 * showing and follows a click counter and the visibility of the progress and button children. The
 * second builds attribute sets in code to check that WheelyFooterView and TitleWithSubtitle take
 * their text from custom attributes.
 */
package com.ixratia.groundio.design

import android.view.MotionEvent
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
        // Counts calls of the setOnClick callback, so the checks after the pending tap and after
        // the countdown can tell whether a tap got through.
        var clicks = 0
        button.setOnClick { clicks++ }
        button.showProgress()
        // A tap while the accept is pending sends nothing more.
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        // The UP after a DOWN at the same point would complete a tap, so a count still at zero
        // shows that progress held it back.
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        assertEquals(0, clicks)
        assertEquals(View.VISIBLE, button.findViewById<View>(R.id.wheely_accept_button_progress).visibility)
        assertEquals(View.GONE, button.findViewById<View>(R.id.wheely_accept_button).visibility)
        // Once the countdown starts, the accept child shows again and performClick reaches the
        // callback, so clicks goes from 0 to 1.
        button.startCountdown(2000, 10000)
        assertEquals(View.VISIBLE, button.findViewById<View>(R.id.wheely_accept_button).visibility)
        assertTrue(button.performClick())
        assertEquals(1, clicks)
    }

    @Test
    fun footerAndTitleWithSubtitleTakeTheirTextFromAttributes() {
        // buildAttributeSet makes the attributes without a layout file, so only the view's
        // constructor can have read wfv_text.
        val footer = WheelyFooterView(context, Robolectric.buildAttributeSet().addAttribute(R.attr.wfv_text, "Fees apply").build())
        assertEquals("Fees apply", footer.getText().toString())
        val titled = TitleWithSubtitle(context, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.tws_title, "Week").addAttribute(R.attr.tws_subtitle, "12 rides").build())
        assertEquals("Week", titled.title.toString())
        assertEquals("12 rides", titled.subtitle.toString())
    }
}
