/*
 * Fixed g41 whose F always returns true and whose setter V always throws IllegalStateException.
 */
package unnamed

internal object ImmutableFocusProperties : g41 {
    override fun F(): Boolean = true

    override fun V(value: Boolean) {
        throw IllegalStateException("Attempting to change DefaultFocusProperties")
    }
}
