/*
 * Checks the WheelyListItem variants built from attributes. Switch and radio rows must start
 * checked when their checked attribute is true. The icon row shows only the icons it is given and
 * tints them only when a tint is set. attrs() adds the same default title and subtitle styles as
 * WheelyListItemTest, so each variant starts from a valid base row.
 */
package com.ixratia.uilib.components

import android.view.View
import com.ixratia.groundio.R
import com.ixratia.groundio.design.WheelySwitchListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WheelyListItemVariantsTest {

    /**
     * A getter, so each use reads the application from the current Robolectric environment.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    private fun attrs(vararg attrs: Pair<Int, String>) = Robolectric.buildAttributeSet()
        .addAttribute(R.attr.wli_titleStyle, "4").addAttribute(R.attr.wli_subtitleStyle, "1")
        .apply { attrs.forEach { addAttribute(it.first, it.second) } }.build()

    @Test
    fun switchAndRadioRowsStartCheckedByAttribute() {
        assertTrue(WheelySwitchListItem(context, attrs(R.attr.wsli_checked to "true")).switch.isChecked)
        assertTrue(WheelyRadioListItem(context, attrs(R.attr.wrli_checked to "true")).radioButton.isChecked)
    }

    @Test
    fun iconRowShowsItsIconsTintedOnlyWhenATintIsSet() {
        // The leading icon comes from a drawable reference. With no trailing icon given, the
        // trailing view has no drawable, and with no tint there is no color filter.
        val plain = WheelyIconListItem(context, attrs(R.attr.wili_leadingIcon to "@drawable/ic_list_item_chevron"))
        assertNotNull(plain.leadingIconView.drawable)
        assertNull(plain.trailingIconView.drawable)
        assertNull(plain.leadingIconView.colorFilter)
        // A tint alone, with no icons given, is expected to still put a color filter on the
        // trailing icon view and leave that view visible.
        val tinted = WheelyIconListItem(context, attrs(R.attr.wili_iconTint to "#FF0000"))
        assertNotNull(tinted.trailingIconView.colorFilter)
        assertEquals(View.VISIBLE, tinted.trailingIconView.visibility)
    }
}
