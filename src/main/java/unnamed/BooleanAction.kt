package unnamed

/**
 * The GPS provider was switched on or off.
 */
data class BooleanAction(val value: Boolean) : GpsAction
