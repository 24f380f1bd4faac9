package unnamed

/**
 * Marker for the actions of one family; handlers and reducers select them by this type.
 */
interface GpsAction : Action {
    /** Asks whether GPS is on; when it is off, the GPS action sheet is shown. */
    object Check : GpsAction
}
