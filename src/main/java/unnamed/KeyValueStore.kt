package unnamed

/**
 * Store of values kept under string keys.
 */
interface KeyValueStore {
    /**
     * Returns the value stored under the given key.
     *
     * @param key attribute key
     */
    fun getValue(key: String): Any?

    /**
     * @param key value to check
     */
    fun contains(key: Any): Boolean

    /**
     * @param key             attribute key
     * @param missed          provider of the value
     * @return callback object
     */
    fun getOrPut(key: String, missed: () -> Any): Callback

    /**
     * Each key maps to a list of values rather than a single value.
     */
    fun asMap(): Map<String, List<Any>>

    /**
     * Handle returned by [getOrPut].
     */
    fun interface Callback {
        // Called when the value put by getOrPut changes.
        fun onChanged()
    }
}
