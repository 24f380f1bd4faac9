package unnamed

/**
 * The scope a [ScopedListener] belongs to.
 */
interface Scope
