package unnamed

/**
 * The map location picker screen's name for its pin resolver.
 */
typealias MapLocationResolver = ScanControllerImpl
