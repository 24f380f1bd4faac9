/*
 * Reads the pool-size system property once at initialisation, keeping a queue of char buffers.
 */
package unnamed

internal object JsonPool {
    @JvmField
    var pooledChars: Int = 0

    @JvmField
    internal val POOL_SIZE: Int

    private val buffers = ArrayQueue<CharArray>()

    init {
        // Falls back to the default when the property is missing, unparsable, or reading it
        // throws.
        POOL_SIZE = try {
            System.getProperty("kotlinx.serialization.json.pool.size")?.toIntOrNull() ?: 1048576
        } catch (e: Throwable) {
            1048576
        }
    }
}
