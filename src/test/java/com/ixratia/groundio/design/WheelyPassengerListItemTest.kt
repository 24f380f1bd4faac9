/*
 * Checks the passenger and licence-plate list rows. Attributes hide or show their buttons.
 * Clearing the image click listener makes the image's container unclickable. Detaching the
 * passenger row recycles the bitmap in the image's loader tag and clears the tag. The plate row
 * pads its plate by 6dp when the radio is shown.
 */
package com.ixratia.groundio.design

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import com.ixratia.groundio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.ImageTag

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WheelyPassengerListItemTest {

    /**
     * Every row gets title style 4 and subtitle style 1 first, with the test's own pairs added
     * after.
     */
    private fun attrs(vararg attrs: Pair<Int, String>) = Robolectric.buildAttributeSet()
        .addAttribute(R.attr.wli_titleStyle, "4").addAttribute(R.attr.wli_subtitleStyle, "1")
        .apply { attrs.forEach { addAttribute(it.first, it.second) } }.build()

    @Test
    fun passengerRowHidesChatByAttributeAndReleasesItsLoadedPhotoWhenDetached() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val item = WheelyPassengerListItem(activity, attrs(R.attr.wpl_chatButtonVisible to "false"))
        assertEquals(View.GONE, item.chatButton.visibility)
        assertEquals(View.VISIBLE, item.callButton.visibility)
        item.setImageOnClickListener { }
        item.setImageOnClickListener(null)
        assertFalse((item.passengerImage.parent as View).isClickable)

        // The row must be attached as content before detaching it can release the photo.
        activity.setContentView(item)
        val bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        item.passengerImage.setTag(R.id.image_loader_tag, ImageTag(null, bitmap))
        // Replacing the content view detaches the row, which recycles the tagged bitmap and
        // removes the tag.
        activity.setContentView(View(activity))
        assertTrue(bitmap.isRecycled)
        assertNull(item.passengerImage.getTag(R.id.image_loader_tag))
    }

    @Test
    fun licensePlateRowKeepsItsRadioHiddenUnlessAsked() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        assertEquals(View.GONE, WheelyLicensePlateListItem(activity, attrs()).radioButton.visibility)
        val shown = WheelyLicensePlateListItem(activity, attrs(R.attr.wlp_radioVisible to "true"))
        assertEquals(View.VISIBLE, shown.radioButton.visibility)
        // 6dp converted to pixels and truncated, for example 9 at a density of 1.5.
        assertEquals((6 * activity.resources.displayMetrics.density).toInt(), shown.licensePlate.paddingTop)
    }
}
