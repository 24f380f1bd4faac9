/*
 * Provider that always returns null instead of a KeyValueStore.
 */
package unnamed

object NullProvider : Function0<KeyValueStore?> {
    override fun invoke(): KeyValueStore? = null
}
