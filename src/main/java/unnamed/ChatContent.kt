package unnamed

/** The chat screen's name for a message's content. */
typealias ChatContent = MessageContent
