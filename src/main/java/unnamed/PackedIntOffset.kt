package unnamed

import androidx.compose.ui.util.packInts

/**
 * A two-dimensional offset where [x] and [y] coordinates are packed into a single primitive Long
 */
@kotlin.jvm.JvmInline
value class PackedIntOffset(val packedValue: Long) {
    /**
     * High 32 bits hold x; for example a packed value of 0x0000000300000005 gives x 3.
     */
    val x: Int
        get() = (packedValue shr 32).toInt()

    /**
     * Low 32 bits hold y; in the same example y is 5.
     */
    val y: Int
        get() = (packedValue and 0xffffffffL).toInt()

    companion object {
        val Zero = PackedIntOffset(packInts(0, 0))
    }

    override fun toString() = "($x, $y)"
}
