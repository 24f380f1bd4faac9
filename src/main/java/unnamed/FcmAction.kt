/*
 * Sealed set of push-messaging actions: a new token, a received message and sharing a stored
 * token; toString of both token cases leaves the token out.
 */
package unnamed

internal sealed class FcmAction : ModalSink {
    public data class NewToken(public val token: String) : FcmAction(), TokenRefreshAction, ActionSource, TokenAction, TokenSyncAction {
        public override fun toString(): String {
            return "FcmAction.NewToken()"
        }
    }

    public data class MessageReceived(public val message: PushMessage) : FcmAction()

    public data class ShareStoredToken(public val token: String) : FcmAction(), ActionSource, TokenAction, TokenSyncAction {
        public override fun toString(): String {
            return "FcmAction.ShareStoredToken()"
        }
    }
}
