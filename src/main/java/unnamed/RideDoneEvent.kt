package unnamed

/**
 * Marker for the actions of one family; handlers and reducers select them by this type.
 */
interface RideDoneEvent : HomeAction
