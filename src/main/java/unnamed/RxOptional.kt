/*
 * Wraps a possibly absent value as a non-null stream item, compared by value.
 */
package unnamed

/**
 * A value or none, for streams that cannot carry null.
 */
data class RxOptional<out T>(@JvmField val value: T?) {
    /**
     * default runs only when value is null.
     */
    fun valueOr(default: () -> @UnsafeVariance T): T = value ?: default()

    companion object {
        @JvmField
        val EMPTY: RxOptional<Nothing> = RxOptional(null)
    }
}
