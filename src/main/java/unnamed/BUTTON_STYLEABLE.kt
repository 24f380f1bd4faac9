package unnamed

import com.ixratia.groundio.R

/** Appearance of a text button. */
val BUTTON_STYLEABLE: IntArray = R.styleable.WheelyTextButton
