/*
 * Builds a cell holding a ReduxEditText inflated from a layout picked by a styled attribute. It
 * then sets the field's colors, text, hint, input type, IME options and cursor flag from the same
 * attributes. editText is lateinit and is assigned only in applyAttributes.
 */
package com.ixratia.uilib.components

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import com.ixratia.coreandroid.ui.ReduxEditText
import com.ixratia.groundio.R
import unnamed.CELL_EDIT_TEXT_STYLEABLE
import unnamed.CellLayout
import unnamed.inflateStub
import unnamed.resolveColor

class EditTextCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : CellLayout(context, attrs, R.attr.editTextCellStyle) {

    lateinit var editText: ReduxEditText

    init {
        context.obtainStyledAttributes(
            attrs,
            CELL_EDIT_TEXT_STYLEABLE,
            R.attr.editTextCellStyle,
            0
        )
            .apply {
                try {
                    applyAttributes(this)
                } finally {
                    recycle()
                }
            }
    }

    fun applyAttributes(attributes: TypedArray): Unit = with(attributes) {
        // Index 6 picks the layout; the default 0 gives cell_edit_text_body, and values outside 0
        // to 2 throw.
        val layoutRes = when (getInt(6, 0)) {
            0 -> R.layout.cell_edit_text_body
            1 -> R.layout.cell_edit_text_htitle3
            2 -> R.layout.cell_edit_text_title3
            else -> throw IllegalStateException("Unknown edit text style attribute Id")
        }
        editText = titleViewStub.inflateStub(layoutRes) as ReduxEditText
        // Text and hint colors fall back to black and grey_400 when indices 0 and 3 are absent.
        editText.setTextColor(
            getColor(
                0, this@EditTextCell.resolveColor(
                    R.color.black
                )
            )
        )
        editText.setHintTextColor(
            getColor(
                3, this@EditTextCell.resolveColor(
                    R.color.grey_400
                )
            )
        )

        // Initial text is set only when index 7 is present; otherwise the layout's own text stays.
        getText(7)?.run { editText.setText(this) }

        editText.setHint(getText(2))
        editText.setInputType(getInt(5, 0))
        editText.setImeOptions(
            getInt(
                4,
                EditorInfo.IME_NULL
            )
        )

        editText.cursorAtEndByDefault = getBoolean(1, false)
    }

    /**
     * Enabling or disabling the cell also enables or disables the inner editText.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        editText.isEnabled = enabled
    }
}
