package unnamed

/**
 * Marker for the objects that provide one of the activity's parts on request.
 */
interface ProviderMarker
