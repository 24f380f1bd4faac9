package unnamed

/** The sounds the MDT service plays; no action of this kind is dispatched yet. */
interface SoundAction : Action
