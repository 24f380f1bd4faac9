package unnamed

/**
 * Marks maps such as [RequiredMap].
 */
interface MappedMarker
