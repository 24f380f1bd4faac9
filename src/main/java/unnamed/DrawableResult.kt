/*
 * Result of loading a drawable. Equality and hashing cover the drawable, isSampled and the
 * dataSource code, and toString prints that code's name instead of the raw Int.
 */
package unnamed

import android.graphics.drawable.Drawable

class DrawableResult(
    val drawable: Drawable,
    val isSampled: Boolean,
    val dataSource: Int
) : LoaderResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawableResult) return false

        if (drawable != other.drawable) return false
        if (isSampled != other.isSampled) return false
        if (dataSource != other.dataSource) return false

        return true
    }

    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + (if (isSampled) 1 else 0)
        // Equal dataSource codes give equal hashes here, which keeps hashCode consistent with
        // equals.
        result = 31 * result + UnboxedEnum.hash(dataSource)
        return result
    }

    override fun toString(): String {
        return "DrawableResult(drawable=$drawable, isSampled=$isSampled, dataSource=${
            DataSourceKind.nameOf(
                dataSource
            )
        })"
    }
}
