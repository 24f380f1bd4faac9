/*
 * The global snapshot captures one combined apply observer when it is built. Registering an
 * observer and taking a nested snapshot both go through SnapshotGlobals.advanceGlobalSnapshot.
 * Each passes a wrapper that takes the invalid set, draws a fresh id by incrementing
 * nextSnapshotId under SnapshotGlobals.lock, and builds the new snapshot. Applying directly and
 * reading current throw.
 */
package unnamed

/**
 * A [MutableSnapshot] for the global state.
 */
class GlobalSnapshot(id: Int, invalid: SnapshotIdSet) :
    MutableSnapshot(id, invalid, null, applyObserver()) {

    /**
     * Disposing advances the global snapshot with a no-op update.
     */
    override fun dispose() {
        SnapshotGlobals.advanceGlobalSnapshot(SnapshotUpdates.NoOp)
    }

    /**
     * Both apply paths are rejected; changes reach other snapshots only by advancing the global
     * snapshot.
     */
    override fun apply(handle: ObserverHandle) {
        throw UnsupportedOperationException()
    }

    override fun applyAsync(handle: ObserverHandle) {
        throw UnsupportedOperationException()
    }

    /**
     * The returned handle is whatever advanceGlobalSnapshot yields for the new ObservedSnapshot.
     */
    override fun registerObserver(onChanged: (readObserver: Any) -> Unit): ObserverHandle {
        return SnapshotGlobals.advanceGlobalSnapshot(SnapshotWrapper { invalid ->
            val snapshotId = synchronized(SnapshotGlobals.lock) { SnapshotGlobals.nextSnapshotId++ }
            ObservedSnapshot(snapshotId, invalid, onChanged)
        })
    }

    override fun current(): ViewState {
        throw IllegalStateException(SnapshotErrorString)
    }

    override fun takeNestedMutableSnapshot(
        readObserver: ((readObserver: Any) -> Unit)?,
        writeObserver: ((writeObserver: Any) -> Unit)?
    ): MutableSnapshot {
        // The cast throws if advanceGlobalSnapshot returns anything other than a MutableSnapshot.
        return SnapshotGlobals.advanceGlobalSnapshot(SnapshotWrapper { invalid ->
            val snapshotId = synchronized(SnapshotGlobals.lock) { SnapshotGlobals.nextSnapshotId++ }
            MutableSnapshot(snapshotId, invalid, readObserver, writeObserver)
        }) as MutableSnapshot
    }

    companion object {

        /**
         * Combines the registered global observers into a single observer, or null when there are none.
         */
        private fun applyObserver(): ((Any) -> Unit)? {
            // The observer list is copied under the lock, so observers registered later are not
            // called by this snapshot.
            val writeObserver = synchronized(SnapshotGlobals.lock) {
                SnapshotGlobals.applyObservers.let {
                    // An empty list gives null, and a single observer is used as is. Two observers
                    // A and B become one lambda that calls A, then B.
                    if (it.isNotEmpty()) it.toMutableList() else null
                }?.let { observers ->
                    observers.singleOrNull() ?: { state: Any ->
                        for (index in observers.indices) {
                            observers[index](state)
                        }
                    }
                }
            }

            return writeObserver
        }
    }

    override fun release() {}
}

/**
 * This message is thrown by current().
 */
private val SnapshotErrorString =
    "Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot"
