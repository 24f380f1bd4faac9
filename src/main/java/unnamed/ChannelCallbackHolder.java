/*
 * Bundles a chat client, a channel, an interactor and a request id behind a channel callback
 * interface, storing them at construction without adding any behavior.
 */
package unnamed;

public final class ChannelCallbackHolder implements com.sendbird.android.j0.COm3 {
    public final ChatClient client;
    public final com.sendbird.android.j0 channel;
    public final SendBirdChatInteractor interactor;
    public final String requestId;

    public ChannelCallbackHolder(ChatClient chatClient, com.sendbird.android.j0 channel, SendBirdChatInteractor interactor, String requestId) {
        this.client = chatClient;
        this.channel = channel;
        this.interactor = interactor;
        this.requestId = requestId;
    }
}
