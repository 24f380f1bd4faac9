package unnamed

/**
 * The session's chat mapper, built from its defaults holder.
 */
class ChatMapper(val holder: ChatMapperHolder)
