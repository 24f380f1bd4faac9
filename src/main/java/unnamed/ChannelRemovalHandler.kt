package unnamed

/** Removing another ride's channel only logs a failure. */
object ChannelRemovalHandler : (ChatResult<Unit>) -> Unit {
    /**
     * Logs a failed result to ErrorReporter and ignores a success; nothing is dispatched either
     * way.
     */
    override fun invoke(result: ChatResult<Unit>) {
        result.exceptionOrNull()?.let { ErrorReporter.e(it, "remove chat channel") }
    }
}
