package unnamed

/**
 * Encoded strings stay encoded: decode hands back its input unchanged.
 */
object ObfuscatedStrings {
    fun decode(encoded: String): String = encoded
}
