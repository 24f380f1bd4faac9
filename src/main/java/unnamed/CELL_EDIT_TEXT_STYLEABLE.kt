package unnamed

import com.ixratia.groundio.R

/**
 * Text colour, cursor at end, hint, hint colour, IME options, input type, edit style and text of
 * an edit text cell.
 */
val CELL_EDIT_TEXT_STYLEABLE: IntArray = R.styleable.EditTextCell
