package unnamed

/** API requests the MDT service runs; no action of this kind is dispatched yet. */
interface ApiAction : Action
