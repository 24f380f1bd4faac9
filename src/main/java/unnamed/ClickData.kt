package unnamed

/**
 * The item a click hands to its callback.
 */
class ClickData(@JvmField val value: Any?)
