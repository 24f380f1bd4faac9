package unnamed

/**
 * Holds the attribute sets the custom views read, and the running number of posted
 * notifications.
 */
open class ResourceAttributesParser {

    companion object {
        @JvmStatic
        var notificationCounter = 0
    }
}
