/*
 * Checks WheelyRatingBar's touch rating and its star count limit. A down and up at the same point
 * inside the third star must set the rating to 3 and report it once as a user change, and a star
 * count of 0 is raised to 1.
 */
package com.ixratia.uilib.components

import android.view.MotionEvent
import android.widget.FrameLayout
import com.ixratia.groundio.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WheelyRatingBarTest {

    @Test
    fun touchingAStarRatesUpToItAndAZeroCountBecomesOne() {
        val context = RuntimeEnvironment.getApplication()
        val bar = WheelyRatingBar(context, Robolectric.buildAttributeSet().addAttribute(R.attr.wrb_count, "5").build())
        // Touch handling runs with the bar attached to a parent, as it would be in a layout.
        FrameLayout(context).addView(bar)
        val changes = mutableListOf<Pair<Int, Boolean>>()
        bar.onRatingChangedListener = object : WheelyRatingBar.RatingChangedListener {
            override fun onRatingChanged(newRatingValue: Int, fromUser: Boolean) { changes += newRatingValue to fromUser }
        }
        // The star width is taken from the star drawable's intrinsic width, so x = 2.5 star widths
        // lands in the middle of the third star: stars one and two cover 0 to 2 widths, and the
        // third covers 2 to 3.
        val starWidth = context.resources.getDrawable(R.drawable.star_m_grey_300, null).intrinsicWidth
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, starWidth * 2.5f, 1f, 0))
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, starWidth * 2.5f, 1f, 0))
        assertEquals(3, bar.rating)
        // Only one change is expected for the down and up pair, with fromUser true.
        assertEquals(listOf(3 to true), changes)
        // Zero stars is not kept; the setter is expected to store 1.
        bar.numStars = 0
        assertEquals(1, bar.numStars)
    }
}
