package unnamed

/**
 * Base of every action that the store dispatches.
 */
interface Action
