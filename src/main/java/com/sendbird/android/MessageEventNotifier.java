/*
 * Runnable that forwards a channel and a message to each of the dispatcher's message event
 * handlers. It does so only while the channel's URL has an entry in
 * ChannelRegistry.cachedChannels, and it checks this again before each handler.
 */
package com.sendbird.android;

public class MessageEventNotifier implements Runnable {
    public final EventDispatcher dispatcher;
    public final GroupChannel channel;
    public final BaseMessage message;

    public MessageEventNotifier(EventDispatcher dispatcher, GroupChannel channel, BaseMessage message) {
        this.dispatcher = dispatcher;
        this.channel = channel;
        this.message = message;
    }

    @Override
    public void run() {
        for (SendBird.MessageEventHandler handler : dispatcher.getHandlers()) {
            // Because the check runs inside the loop, a channel removed from the registry partway
            // through is not delivered to the remaining handlers.
            boolean isCached = ChannelRegistry.cachedChannels.get(channel.url) != null;
            if (isCached) {
                handler.onEvent(channel, message);
            }
            message.isUpdated();
        }
    }
}
