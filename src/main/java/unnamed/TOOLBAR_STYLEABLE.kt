package unnamed

import com.ixratia.groundio.R

/** Action icon, action text, navigation icon, progress shown and title of a toolbar. */
val TOOLBAR_STYLEABLE: IntArray = R.styleable.WheelyToolbarV2
