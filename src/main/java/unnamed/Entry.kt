package unnamed

/**
 * An entry that a consumer such as [NoOpConsumer] takes.
 */
interface Entry
