package unnamed

/**
 * The input a consumer such as [NoopConsumer] takes.
 */
interface ConsumerInput
