package unnamed

import com.ixratia.groundio.R

/**
 * Attribute sets of the design system views.
 */
object Styleables {
    @JvmField
    val WheelyText: IntArray = R.styleable.WheelyText
}
