package unnamed

/**
 * The map location picker's name for the texts of its target.
 */
typealias LocationTextFormatter = LocationPicker
