/*
 * Function object that ignores its Entry and always returns null.
 */
package unnamed

internal object NoOpConsumer : (Entry) -> Any? {
    override fun invoke(u: Entry): Any? = null
}
