/*
 * @JvmStatic lets Java callers use MapBuilder.of without going through INSTANCE.
 */
package unnamed

object MapBuilder {
    /** A map of [pairs]; a later pair with the same key wins. */
    @JvmStatic
    fun <K, V> of(pairs: Array<out Pair<K, V>>): Map<K, V> = mapOf(*pairs)
}
