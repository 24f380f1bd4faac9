/*
 * Checks that loading mode shows the spinner over a background, and that an error replaces the
 * text, hides the spinner and removes the background.
 */
package com.ixratia.groundio.design

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WheelyProgressNotificationViewTest {

    @Test
    fun loadingShowsTheBarOnTheOverlayAndAnErrorHidesBoth() {
        val view = WheelyProgressNotificationView(RuntimeEnvironment.getApplication(), null)
        view.showLoadingMessage()
        assertEquals("Loading…", view.textView.text.toString())
        assertEquals(View.VISIBLE, view.progressBar.visibility)
        assertNotNull(view.background)
        // showError after loading must undo both loading changes, not only swap the text.
        view.showError("No connection")
        assertEquals("No connection", view.textView.text.toString())
        assertEquals(View.GONE, view.progressBar.visibility)
        assertNull(view.background)
    }
}
