package unnamed

/** Server time sync requests of the MDT service; no action of this kind is dispatched yet. */
interface TimeSyncAction : Action
