package unnamed

/**
 * A phone number (E.164 when it parsed) that the driver asked to be identified by.
 */
data class Observer(val number: String)
