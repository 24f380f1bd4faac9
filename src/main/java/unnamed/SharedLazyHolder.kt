/*
 * Shared state holder created with NullProvider, so it starts out null.
 */
package unnamed

object SharedLazyHolder {

    val lazyInstance: StateHolderBase<KeyValueStore?> = StateHolders.create(NullProvider)
}
