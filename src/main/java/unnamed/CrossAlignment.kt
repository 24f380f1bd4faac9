package unnamed

/**
 * Where a child sits on the cross axis of a row or column.
 */
interface CrossAlignment
