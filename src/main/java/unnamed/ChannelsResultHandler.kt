/*
 * Handles a channel-list result: on success it dispatches ChannelsLoaded with the channels, and on
 * failure it logs the error through Logger2.
 */
package unnamed

object ChannelsResultHandler : (ChatResult<List<IChatInteractor.Channel>>) -> Unit {
    override fun invoke(result: ChatResult<List<IChatInteractor.Channel>>) {
        result.fold(
            onSuccess = { channels -> ActionDispatcher.dispatch(ChatAction2.ChannelsLoaded(channels)) },
            onFailure = { error -> Logger2.error(error) }
        )
    }
}
