package unnamed

/**
 * Loaded channels are dispatched; failures are only logged, never rethrown.
 */
object ChannelsResultHandler : (Result<List<Channel>>) -> Unit {
    override fun invoke(result: Result<List<Channel>>) {
        result.fold(
            onSuccess = { channels -> dispatch(ChatAction2.ChannelsLoaded(channels)) },
            onFailure = { error -> Logger2.error(error) }
        )
    }
}
