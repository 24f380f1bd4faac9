package unnamed

/**
 * Holds the value source it was remembered for.
 */
class SourceHolder(val source: ValueSource<*>)
