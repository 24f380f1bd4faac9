/*
 * Feeds key-up events straight to ConfirmCodeInputView and checks its four-box code entry: digits
 * fill the boxes in order, a fifth digit is dropped, and DEL removes the last one. The listener
 * records every value change, so the test sees the exact sequence.
 */
package com.ixratia.uilib.components

import android.view.KeyEvent
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConfirmCodeInputViewTest {

    /**
     * The helper calls onKeyUp directly, skipping focus and key dispatch.
     */
    private fun ConfirmCodeInputView.key(code: Int) = onKeyUp(code, KeyEvent(KeyEvent.ACTION_UP, code))

    @Test
    fun typedDigitsFillTheBoxesUpToFourAndDeleteTakesTheLastBack() {
        val view = ConfirmCodeInputView(RuntimeEnvironment.getApplication(), null)
        val seen = mutableListOf<String>()
        view.onValueChangedListener = { seen += it }
        listOf(KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5)
            .forEach { view.key(it) }
        assertEquals("1234", view.value)
        assertEquals("4", (view.getChildAt(3) as TextView).text.toString())
        view.key(KeyEvent.KEYCODE_DEL)
        // Trace: 1, 12, 123 and 1234, then the fifth key adds no entry because the value is
        // already four digits, and DEL gives 123.
        assertEquals(listOf("1", "12", "123", "1234", "123"), seen)
        // The emptied fourth box shows "0" rather than staying blank.
        assertEquals("0", (view.getChildAt(3) as TextView).text.toString())
    }
}
