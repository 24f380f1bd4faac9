package unnamed

/**
 * Adds no members; it only tags node elements with a common type.
 */
interface MarkerInterface : NodeElement
