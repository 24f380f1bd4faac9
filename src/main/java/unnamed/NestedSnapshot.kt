/*
 * Represents a snapshot nested in a writable parent. It registers itself as the parent's child on
 * creation and detaches on dispose or on a successful apply. apply runs under the shared lock,
 * calls resolve against the parent's current state and returns early on any result other than
 * Idle. Otherwise it adds modified states to the parent's pending set and moves the parent's
 * version, current record and invalid set forward to this snapshot's id. The isApplied flag makes
 * sure removeChild runs only once, whichever of dispose and apply comes first.
 */
package unnamed

class NestedSnapshot(id: Int, invalid: IdSet, readObserver: Function1<Any, Unit>?, writeObserver: Function1<Any, Unit>?, val parent: WritableSnapshot) : WritableSnapshot(id, invalid, readObserver, writeObserver) {
    var isApplied = false

    init {
        parent.addChild(this)
    }

    override fun dispose() {
        if (!this.disposed) {
            super.dispose()
            if (!isApplied) {
                isApplied = true
                parent.removeChild(this)
            }
        }
    }

    override fun apply(): ApplyResult {
        val parent = this.parent
        // An applied or disposed parent cannot take changes, so apply returns Content(this)
        // without touching it.
        if (!parent.applied && !parent.disposed) {
            val modified = this.modified
            val id = this.id
            val takeNestedSnapshot = if (modified != null) takeNestedSnapshot(parent, this, parent.current()) else null
            val startReadObservation = lock

            synchronized(startReadObservation) {
                registerNested(this)

                // With nothing modified, only refresh runs and no states pass to the parent.
                if (modified == null || modified.size == 0) {
                    this.refresh()
                } else {
                    val resolve = resolve(parent.getVersion(), takeNestedSnapshot, parent.current())
                    // Returning here leaves applied false and this snapshot still attached to the
                    // parent.
                    if (resolve != ApplyResult.Idle) {
                        return resolve
                    }

                    // Hand the modified states over to the parent snapshot
                    var pendingStates = parent.getPendingStates()
                    if (pendingStates == null) {
                        pendingStates = HashSet<TrackedState>()
                        parent.setPendingStates(pendingStates)
                    }
                    val modifiedForComposition = pendingStates
                    modifiedForComposition.addAll(modified)
                }

                if (parent.getVersion() < id) {
                    parent.advance()
                }

                parent.setCurrent(parent.current().withVersion(id).withInvalid(invalid))
                parent.setVersion(id)

                synchronized(startReadObservation) {
                    val invalidSet = parent.invalid.union(invalid)
                    parent.invalid = invalidSet
                }
            }

            applied = true
            if (!isApplied) {
                isApplied = true
                parent.removeChild(this)
            }
            return ApplyResult.Idle
        }
        return ApplyResult.Content(this)
    }
}
