package unnamed

/**
 * Something that happened in the app that listeners can be told of.
 */
interface Event
