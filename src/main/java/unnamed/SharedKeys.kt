/*
 * Global holder of a nullable set of shared keys, initially null.
 */
package unnamed

object SharedKeys {
    @JvmField
    val keys: StateHolder<Set<SharedKey>?> = StateHolders.create { null }
}
