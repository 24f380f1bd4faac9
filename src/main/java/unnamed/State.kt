package unnamed

/**
 * Base of the store's state and of each of its slices.
 */
interface State
