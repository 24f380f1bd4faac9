package unnamed

/**
 * Something that gives access to a store.
 */
interface StoreSource
