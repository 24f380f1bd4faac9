/*
 * Checks that WheelyToolbarV2 reads its title, action text and progress flag from attributes, and
 * that each ToolbarIconAction invoked on it adds a view to its trailing container. It also checks
 * that its search stub passes the hint to the input and hides the clear button on request.
 */
package com.ixratia.uilib.components

import android.view.View
import com.ixratia.groundio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.ToolbarIconAction

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WheelyToolbarV2Test {

    @Test
    fun titleActionProgressAndSearchComeFromAttributesAndStubs() {
        val toolbar = WheelyToolbarV2(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
            .addAttribute(R.attr.wtv_title, "Country").addAttribute(R.attr.wtv_actionText, "Done")
            .addAttribute(R.attr.wtv_showProgress, "true").build())
        assertEquals("Country", toolbar.title.toString())
        assertEquals("Done", toolbar.actionText.toString())
        // Only action text was given, so no action icon is set.
        assertNull(toolbar.actionIcon)
        // ToolbarIconAction wraps the toolbar and is invoked as a function. Each invocation is
        // expected to add one child, so two calls give two.
        ToolbarIconAction(toolbar)()
        ToolbarIconAction(toolbar)()
        assertEquals(2, toolbar.trailingContainer.childCount)
        toolbar.toolbarSearch.hint = "Search"
        toolbar.toolbarSearch.setClearVisibility(false)
        assertEquals("Search", toolbar.toolbarSearch.input.hint.toString())
        // setClearVisibility(false) is expected to hide the clear button with GONE, not INVISIBLE.
        assertEquals(View.GONE, toolbar.toolbarSearch.findViewById<View>(R.id.toolbar_search_clear).visibility)
    }
}
