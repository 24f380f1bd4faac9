/*
 * Operation that loads the persisted pending and failed messages from the MessageCache. It groups
 * them by channel URL into the data source's in-memory pendingMessages and failedMessages maps,
 * and returns null.
 */
package com.sendbird.android;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.MessageCache;

public class LoadAllLocalMessagesOperation implements MessageDataSource.Operation {
    public final MessageDataSource dataSource;

    public LoadAllLocalMessagesOperation(MessageDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Object call(Object cache) {
        MessageCache messageCache = (MessageCache) cache;
        // Messages are appended to any list already held for their channel, so the existing
        // in-memory entries are kept, not replaced.
        for (BaseMessage message : messageCache.loadPendingMessages()) {
            List<BaseMessage> messages = dataSource.pendingMessages.get(message.channelUrl);
            // The first message seen for a channel creates that channel's list.
            if (messages == null) {
                messages = new ArrayList<>();
                messages.add(message);
                dataSource.pendingMessages.put(message.channelUrl, messages);
            } else {
                messages.add(message);
            }
        }
        // Failed messages are handled like pending ones but go to the separate failedMessages map.
        // Each message lands in one map depending on which loader returned it.
        for (BaseMessage message : messageCache.loadFailedMessages()) {
            List<BaseMessage> messages = dataSource.failedMessages.get(message.channelUrl);
            if (messages == null) {
                messages = new ArrayList<>();
                messages.add(message);
                dataSource.failedMessages.put(message.channelUrl, messages);
            } else {
                messages.add(message);
            }
        }
        Logger.info("load all local messages finished()");
        return null;
    }
}
