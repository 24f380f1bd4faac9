package unnamed

/** Once the passenger's message is marked read, the chat state shows it seen. */
class MemberHandler(private val member: IChatInteractor.Message) : () -> Unit {
    override fun invoke() {
        ActionDispatcher.dispatch(ChatAction2.SetIncomingMessageSeen(member.id))
    }
}
