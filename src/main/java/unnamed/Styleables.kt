/*
 * Exposes the generated styleable arrays as static Java fields, so Java code reads them without
 * getters.
 */
package unnamed

import com.ixratia.groundio.R

/**
 * Attribute sets of the design system views.
 */
object Styleables {
    @JvmField
    val WheelyText: IntArray = R.styleable.WheelyText

    @JvmField
    val CELL_LAYOUT_STYLEABLE: IntArray = R.styleable.WheelyListItem

    @JvmField
    val PROGRESS_STYLEABLE: IntArray = R.styleable.WheelyProgressBar

    @JvmField
    val RADIO_STYLEABLE: IntArray = R.styleable.WheelyRadioListItem

    /**
     * Comes from AppCompat's resources rather than the app's own R.
     */
    @JvmField
    val POPUP_WINDOW: IntArray = androidx.appcompat.R.styleable.PopupWindow
}
