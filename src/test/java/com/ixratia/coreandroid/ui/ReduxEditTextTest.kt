/*
 * Checks ReduxEditText's two-way binding with a store. Store values reach the text without being
 * sent back as actions, and user edits are dispatched through the mapper. A null lens value keeps
 * the existing text, and unbinding cuts both directions. The cursorAtEndByDefault attribute puts
 * the cursor after store text. A one-field form state and a recording reducer make every
 * dispatched action visible.
 */
package com.ixratia.coreandroid.ui

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.Action
import unnamed.Reducer
import unnamed.State
import unnamed.Store

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReduxEditTextTest {

    private data class Form(val name: String?) : State
    private data class SetName(val name: String?) : Action

    private val dispatched = mutableListOf<Action>()
    /**
     * The reducer records each action and replaces the name; the store starts with Ann, so a
     * freshly bound view shows it.
     */
    private val store = Store(Form("Ann"), object : Reducer<Action, Form, Form> {
        override fun reduce(action: Action, state: Form, appState: Form): Form {
            dispatched.add(action)
            return Form((action as SetName).name)
        }
    })

    private fun boundView() = ReduxEditText(RuntimeEnvironment.getApplication(), null).apply {
        bindStore(store, { it.name }, { SetName(it) })
    }

    @Test
    fun storeTextIsShownWithoutBeingDispatchedBackAndUserEditsAreDispatched() {
        val view = boundView()
        assertEquals("Ann", view.text.toString())
        store.dispatch(SetName("Bob"))
        assertEquals("Bob", view.text.toString())
        // Only the test's own dispatch is recorded, so showing Bob sent no action back.
        assertEquals(listOf<Action>(SetName("Bob")), dispatched)

        // setText counts as a user edit and reaches the store through the action mapper.
        view.setText("Bobby")
        assertEquals("Bobby", store.state.name)
        assertEquals(listOf<Action>(SetName("Bob"), SetName("Bobby")), dispatched)
    }

    @Test
    fun nullFromTheLensKeepsTheTextAndUnbindStopsBothWays() {
        val view = boundView()
        store.dispatch(SetName(null))
        assertEquals("Ann", view.text.toString())

        view.unbindStore()
        store.dispatch(SetName("Cy"))
        view.setText("Dee")
        assertEquals("Dee", view.text.toString())
        assertEquals("Cy", store.state.name)
    }

    @Test
    fun cursorAtEndByDefaultPutsTheCursorAfterStoreText() {
        val attrs = org.robolectric.Robolectric.buildAttributeSet()
            .addAttribute(com.ixratia.groundio.R.attr.cursorAtEndByDefault, "true").build()
        val view = ReduxEditText(RuntimeEnvironment.getApplication(), attrs)
        view.bindStore(store, { it.name }, { SetName(it) })
        store.dispatch(SetName("Bob"))
        // Bob has three characters, so the cursor sits at 3; a view bound without the attribute
        // shows Bob with the cursor at 0.
        assertEquals(3, view.selectionStart)
        assertEquals(0, boundView().selectionStart)
    }
}
