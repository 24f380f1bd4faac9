/*
 * The leave is dispatched after any logging, in both branches, so a failed removal does not stop
 * it.
 */
package unnamed

/** Once the closed chat's channel is removed (or failed to be), the chat is left. */
class ChannelRemovalTaskHandler(private val channel: IChatInteractor.Channel) : (ChatResult<Unit>) -> Unit {
    override fun invoke(result: ChatResult<Unit>) {
        result.exceptionOrNull()?.let { ErrorReporter.e(it, "remove chat channel") }
        ActionDispatcher.dispatch(ChatAction.LeaveChannel(channel.id))
    }
}
