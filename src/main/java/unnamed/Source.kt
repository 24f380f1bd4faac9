package unnamed

/**
 * Where a suggestion request comes from.
 */
interface Source
