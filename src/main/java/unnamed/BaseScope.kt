package unnamed

/**
 * Base of the scope objects.
 */
open class BaseScope
