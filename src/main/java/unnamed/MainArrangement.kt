package unnamed

/**
 * How children are spaced along the main axis of a row or column.
 */
interface MainArrangement
