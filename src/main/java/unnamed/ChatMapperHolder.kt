package unnamed

/**
 * The chat mapper's defaults: the session's chat mapper is built from it.
 */
object ChatMapperHolder
