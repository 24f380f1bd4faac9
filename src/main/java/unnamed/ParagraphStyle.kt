/*
 * Immutable paragraph style of alignment, direction, line height and indent, with merging, value
 * equality, hashing and a text form. The line height is a Long read through LongBits and
 * TextUnits. Construction rejects a specified line height whose value is below zero.
 */
package unnamed

public class ParagraphStyle(textAlign: TextAlign?, textDirection: TextDirection?, lineHeight: Long, textIndent: TextIndent?) {
    public val textAlign: TextAlign? = textAlign

    public val textDirection: TextDirection? = textDirection

    public val lineHeight: Long = lineHeight

    public val textIndent: TextIndent? = textIndent

    init {
        // An unspecified line height passes; any other must read as zero or more, so -1 throws
        // with the message lineHeight can't be negative (-1.0), and NaN also fails since NaN >= 0
        // is false.
        if (LongBits.isSame(this.lineHeight, LongBits.UNSPECIFIED) == false && LongBits.getValue(this.lineHeight) >= 0.0f == false) {
            throw IllegalStateException(StringBuilder().append("lineHeight can't be negative (").append(LongBits.getValue(this.lineHeight)).append(')').toString())
        }
    }

    /**
     * Fields set on other win and null or unspecified ones fall back to this; for example, this
     * with Center alignment merged with other having no alignment and line height 20 gives Center
     * with 20. A null other returns this same instance.
     */
    public fun merge(other: ParagraphStyle?): ParagraphStyle {
        if (other == null) {
            return this
        }
        val otherLineHeight: Long = if (TextUnits.isUnspecified(other.lineHeight)) this.lineHeight else other.lineHeight
        val textIndent: TextIndent? = other.textIndent ?: this.textIndent
        val textAlign: TextAlign? = other.textAlign ?: this.textAlign
        val textDirection: TextDirection? = other.textDirection ?: this.textDirection
        return ParagraphStyle(textAlign, textDirection, otherLineHeight, textIndent)
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ParagraphStyle) {
            return false
        }
        val otherParagraphStyle: ParagraphStyle = (other as? ParagraphStyle) ?: return false
        if (this.textAlign != otherParagraphStyle.textAlign) {
            return false
        }
        if (this.textDirection != otherParagraphStyle.textDirection) {
            return false
        }
        // Line heights are compared through LongBits.isSame rather than plain equality.
        if (LongBits.isSame(this.lineHeight, otherParagraphStyle.lineHeight) == false) {
            return false
        }
        return this.textIndent == otherParagraphStyle.textIndent
    }

    public override fun hashCode(): Int {
        // Hashes the same four fields that equals compares, folded in the same order with a factor
        // of 31.
        return (((((this.textAlign?.hashCode() ?: 0) * 31) + (this.textDirection?.hashCode() ?: 0)) * 31) + LongBits.hash(this.lineHeight)).toInt() * 31 + (this.textIndent?.hashCode() ?: 0)
    }

    public override fun toString(): String {
        return "ParagraphStyle(textAlign=${this.textAlign}, textDirection=${this.textDirection}, lineHeight=${LongBits.format(this.lineHeight)}, textIndent=${this.textIndent})"
    }
}
