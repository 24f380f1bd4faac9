package unnamed

/** Builds maps from key-value pairs. */
object c91 {
    @JvmStatic
    fun <K, V> F(pairs: List<Pair<K, V>>): Map<K, V> = pairs.toMap()
}
