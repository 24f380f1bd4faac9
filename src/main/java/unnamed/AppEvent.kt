package unnamed

/**
 * An event the app dispatches to its store.
 */
interface AppEvent : Action
