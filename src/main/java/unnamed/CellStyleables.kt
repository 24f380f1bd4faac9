package unnamed

import com.ixratia.groundio.R

/** The attributes of a cell's layout, read by their index in this array. */
@JvmField
val CELL_STYLEABLE: IntArray = R.styleable.Cell

/** The attributes of a cell's title. */
@JvmField
val CELL_TITLE_STYLEABLE: IntArray = R.styleable.CellTitle
