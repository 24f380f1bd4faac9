package unnamed

object PushTokenRegisteredHandler : (Result<Unit>) -> Unit {
    /**
     * Success only logs; a failure is logged and not rethrown or retried.
     */
    override fun invoke(result: Result<Unit>) {
        val e = result.exceptionOrNull()
        if (e == null) {
            logger.info("push token registered for chat")
        } else {
            logger.error(e)
        }
    }
}
