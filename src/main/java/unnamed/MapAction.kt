package unnamed

/**
 * Marker for the actions of one family; handlers and reducers select them by this type. The map
 * location picker's actions are the dropoff picker's, reduced with the current order.
 */
interface MapAction : PickerAction
