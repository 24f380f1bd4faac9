/*
 * Sealed set of chat actions, each also a ChatEvent; only Initialize and LeaveChannel also
 * implement ChannelAction, so code matching on ChannelAction sees just those two.
 */
package unnamed

sealed class ChatAction : ChatEvent
{
    object Idle : ChatAction()

    object Initialize : ChatAction(), ChannelAction

    object Terminate : ChatAction()

    object Reset : ChatAction()

    object SendFcmToken : ChatAction()

    data class SetConnectionState(val connectionState: ChatConnectionState) : ChatAction()

    data class CreateChannel(val channelId: String) : ChatAction()
    
    data class LeaveChannel(val channelId: String) : ChatAction(), ChannelAction
    
    data class SetPassengerHaveChat(val haveChat: Boolean) : ChatAction()
}
