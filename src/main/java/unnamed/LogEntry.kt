package unnamed

/**
 * One entry that an [EventSink] takes.
 */
interface LogEntry
