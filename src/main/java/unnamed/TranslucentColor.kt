/*
 * Wraps a raw ARGB int; equality and hash use only that int.
 */
package unnamed

class TranslucentColor(val rawArgbColor: Int) {
    override fun equals(other: Any?): Boolean =
        this === other ||
            other is TranslucentColor &&
            rawArgbColor == other.rawArgbColor

    override fun hashCode(): Int = rawArgbColor

    override fun toString(): String = "TranslucentColor(rawArgbColor=$rawArgbColor)"
}
