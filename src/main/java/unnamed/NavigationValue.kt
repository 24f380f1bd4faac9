package unnamed

/**
 * A navigator app's name as sent in analytics.
 */
interface NavigationValue {
    val value: String?
}
