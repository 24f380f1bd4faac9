/*
 * Adapts a plain callback into a suspend function that calls it directly.
 */
package unnamed

class SubscribeLambda(private val callback: (Any?) -> Unit) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        callback(value)
    }
}
