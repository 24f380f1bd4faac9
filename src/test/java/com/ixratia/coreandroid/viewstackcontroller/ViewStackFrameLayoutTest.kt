/*
 * Drives ViewStackFrameLayout inside a real activity layout. setStack builds one LayoutHolder per
 * state through the factory. apply crossfades to a new top, keeping both views until the animation
 * ends. matches(null) acts as back: it pops to the state beneath but refuses to pop the last one.
 * Each holder logs bind, unbind and show, so the order of lifecycle calls can be asserted.
 */
package com.ixratia.coreandroid.viewstackcontroller

import android.app.Activity
import android.view.ViewGroup
import com.ixratia.groundio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import unnamed.DialogManager
import unnamed.LayoutHolder
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ViewStackFrameLayoutTest {

    /**
     * setup() drives the activity to resumed and visible, so the layout is attached to a window.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val layout = activity.run {
        setContentView(R.layout.activity_single_screen)
        findViewById<ViewStackFrameLayout>(R.id.mdt_main_content)
    }
    private val holders = mutableMapOf<String, LayoutHolder>()
    private val events = mutableListOf<String>()

    /**
     * Each factory call records its holder by name, so assertions can reach the view built for a
     * state.
     */
    private fun holder(parent: ViewGroup, name: String) =
        object : LayoutHolder(parent, R.layout.view_screen_base) {
            override fun bind() { events.add("bind $name") }
            override fun unbind() { events.add("unbind $name") }
            override fun onShow() { events.add("show $name") }
        }.also { holders[name] = it }

    @Test
    fun showsTheTopStateAndCrossfadesToTheNextOne() {
        val stack = layout.setStack(listOf("first")) { parent, item, _ -> holder(parent, item) }
        assertTrue(layout.isAttachedToWindow)
        assertEquals(1, layout.childCount)
        assertSame(holders["first"]!!.view, layout.getChildAt(0))

        stack.apply("second", DialogManager.defaultTransition)
        // Both views stay in the layout while the crossfade runs.
        assertEquals(2, layout.childCount)
        // Idling the main looper for a second lets the crossfade finish and the old view be
        // removed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        assertEquals(1, layout.childCount)
        assertSame(holders["second"]!!.view, layout.getChildAt(0))
        assertEquals(1f, holders["second"]!!.view.alpha)
        assertEquals("second", stack.current())
        // The first screen shows and then binds; a pushed screen binds after the old one unbinds,
        // and then shows.
        assertEquals(listOf("show first", "bind first", "unbind first", "bind second", "show second"), events)
    }

    @Test
    fun backPopsToTheScreenBeneathButNeverRemovesTheRoot() {
        val stack = layout.setStack(listOf("top", "root")) { parent, item, _ -> holder(parent, item) }
        assertTrue(stack.isPrevious("root"))

        // matches(null) returns true when it pops; the list is top first, so root lies beneath.
        assertTrue(stack.matches(null))
        assertEquals("root", stack.current())
        assertSame(holders["root"]!!.view, layout.getChildAt(0))
        assertEquals(1, layout.childCount)

        // With only root left, another back returns false and changes nothing.
        assertFalse(stack.matches(null))
        assertEquals("root", stack.current())
        assertEquals(1, layout.childCount)
    }
}
