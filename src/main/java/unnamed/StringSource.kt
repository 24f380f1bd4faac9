package unnamed

/**
 * Delivers a string value, or a failure, through the callback.
 */
internal interface StringSource {

    /**
     * Subscribes [callback] for receiving a value of this source
     */
    fun subscribe(callback: (Result<String>) -> Unit)
}
