/*
 * Store contract whose put may suspend, while contains and remove are plain calls.
 */
package unnamed

interface SuspendingStore {

    suspend fun put(value: Any)

    fun contains(value: Any): Boolean

    fun remove(value: Any)
}
