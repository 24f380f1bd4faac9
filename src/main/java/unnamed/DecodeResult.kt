/*
 * Holds a decoded drawable and whether it was sampled, with equality, hashing and text built from
 * both fields.
 */
package unnamed

import android.graphics.drawable.Drawable

internal class DecodeResult(
    val drawable: Drawable,
    val isSampled: Boolean
) {

    override fun equals(other: Any?) = (this === other) || (other is DecodeResult
        && drawable == other.drawable
        && isSampled == other.isSampled)

    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + if (isSampled) 1 else 0
        return result
    }

    override fun toString() = "DecodeResult(drawable=$drawable, isSampled=$isSampled)"
}
