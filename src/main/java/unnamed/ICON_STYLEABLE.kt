package unnamed

import com.ixratia.groundio.R

/** Icon tint, leading icon and trailing icon of an icon list item. */
val ICON_STYLEABLE: IntArray = R.styleable.WheelyIconListItem
