package unnamed

/**
 * Names the device checks look for.
 */
object Root {
    /** The hooking framework's bridge class; the name stays encoded. */
    fun hookClassName(): String = ObfuscatedStrings.decode("")
}
