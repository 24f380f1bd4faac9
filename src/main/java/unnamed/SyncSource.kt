package unnamed

/**
 * Contract for syncing items, each identified by a string key.
 */
public interface SyncSource<T : Any> {
    /**
     * By default every item is accepted.
     */
    public fun accepts(data: T): Boolean = true

    public fun keyOf(data: T): String

    public suspend fun sync(
        context: SyncContext,
        data: T,
        request: SyncRequest,
        params: SyncParams
    ): SyncResult
}
