/*
 * Value holder for one chart bar: its value, its label text and two selection flags, with
 * hand-written equals, hashCode and toString over all four fields.
 */
package unnamed

class ChartSegment(
    val barValue: Float,
    val text: CharSequence,
    val isBarSelected: Boolean,
    val isTextSelected: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChartSegment) return false

        if (barValue != other.barValue) return false
        if (text != other.text) return false
        if (isBarSelected != other.isBarSelected) return false
        if (isTextSelected != other.isTextSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = barValue.hashCode()
        // Standard 31-multiplier mix with booleans counted as 1 or 0, so flipping only
        // isBarSelected changes the hash by exactly 31.
        result = 31 * result + text.hashCode()
        result = 31 * result + (if (isBarSelected) 1 else 0)
        result = 31 * result + (if (isTextSelected) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ChartSegment(bar=$barValue, text=$text, isBarSelected=$isBarSelected, isTextSelected=$isTextSelected)"
    }
}
