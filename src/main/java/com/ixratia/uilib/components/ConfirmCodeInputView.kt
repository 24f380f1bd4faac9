/*
 * Collects up to four digits typed on the soft or hardware keyboard and shows them across four
 * CodeNumberView children. Key events and the value setter all edit the shared digits list. After
 * each edit they call updateCodeViews to restyle every child and notifyValueChanged to report the
 * joined string. A touch opens the keyboard, and the input connection turns soft-keyboard deletes
 * into DEL key events so they reach the same onKeyUp path.
 */
package com.ixratia.uilib.components

import android.content.Context
import android.os.Build
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.LinearLayout
import com.ixratia.groundio.R
import unnamed.CodeNumberView
import unnamed.ShowKeyboardRunnable
import unnamed.ViewPoster

class ConfirmCodeInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    /**
     * Entered characters in order; value joins them, so the digits '1' and '2' read as "12".
     */
    private val digits = mutableListOf<Char>()

    var onValueChangedListener: ((String) -> Unit)? = null

    var value: String
        get() = digits.joinToString(separator = "")
        set(value) {
            digits.clear()
            value.forEach { digits.add(it) }
            updateCodeViews()
            notifyValueChanged()
        }

    init {
        isFocusableInTouchMode = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            defaultFocusHighlightEnabled = false
        }

        // add 4 number placeholders
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f).apply {
            marginStart = resources.getDimensionPixelSize(R.dimen.code_number_margin)
            marginEnd = resources.getDimensionPixelSize(R.dimen.code_number_margin)
        }
        // Four equal-weight children share one params object. The first then gets state 3, the
        // state updateCodeViews gives slot 0 when no digits exist.
        repeat(4) {
            addView(CodeNumberView(context), params)
        }

        (getChildAt(0) as CodeNumberView).state = 3
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        return when (event.action) {
            MotionEvent.ACTION_UP -> {
                super.performClick()
                ViewPoster.post(this, ShowKeyboardRunnable(this, this))
                true
            }
            // Consuming DOWN is what lets the following UP reach this view.
            MotionEvent.ACTION_DOWN -> true
            else -> false
        }
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE
        return object : BaseInputConnection(this, false) {
            /**
             * Soft-keyboard backspace arrives here and is resent as a DEL key-up, so onKeyUp
             * removes the last digit.
             */
            override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
                return this.sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
            }
        }
    }

    override fun onCheckIsTextEditor() = true

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // DEL removes the last digit; on an empty code it changes nothing but is still consumed.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (digits.isNotEmpty()) {
                digits.removeAt(digits.size - 1)
                updateCodeViews()
                notifyValueChanged()
            }
            return true
        }
        val char = event.unicodeChar.toChar()
        return if (char.isDigit()) {
            // A fifth digit is dropped but the key is still consumed.
            if (digits.size < 4) {
                digits.add(char)
                updateCodeViews()
                notifyValueChanged()
            }
            true
        } else {
            onKeyDown(keyCode, event)
        }
    }

    fun notifyValueChanged() {
        onValueChangedListener?.let { it(value) }
    }

    fun updateCodeViews() {
        for (i in 0 until childCount) {
            val view = getChildAt(i) as CodeNumberView
            // Example with "12": children 0 and 1 get state 1 and show 1 and 2. Child 2, whose
            // index equals the size, gets state 3, and child 3 gets state 2. Unfilled slots show
            // "0".
            val code: String = when {
                i == digits.size -> {
                    view.state = 3
                    "0"
                }
                i < digits.size -> {
                    view.state = 1
                    digits[i].toString()
                }
                else -> {
                    view.state = 2
                    "0"
                }
            }
            view.setCode(code)
        }
    }
}
