package unnamed

/**
 * Maps items through the given function.
 */
class ItemMapper(val mapper: (Any?) -> Any?)
