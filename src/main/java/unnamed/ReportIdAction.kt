/*
 * When invoked, marks the source message as seen by dispatching its id.
 */
package unnamed

class ReportIdAction(val source: IChatInteractor.Message) : Function0<Unit> {
    override fun invoke() {
        ActionDispatcher.dispatch(ChatAction2.SetIncomingMessageSeen(source.id))
    }
}
