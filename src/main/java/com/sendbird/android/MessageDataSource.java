/*
 * Singleton that stores messages both in the persistent MessageCache and in per-channel in-memory
 * lists of pending and failed messages. Writes reach the cache through Operation objects run by
 * the DataSource base class. updateMemoryCache then compares each message with its in-memory copy
 * to classify the change. notifyUpsertResults passes every result that is not NOTHING to the
 * registered handlers on an executor. cacheLock guards the in-memory maps while messages are
 * classified and while channels are cleared.
 */
package com.sendbird.android;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.Logger;
import unnamed.MessageCache;
import unnamed.Storage;

public class MessageDataSource extends DataSource {
    /**
     * Private, so the only instance is Holder.INSTANCE, which the class loader creates on first
     * use of Holder.
     */
    private MessageDataSource() {
        super();
    }

    public static class Holder {
        public static final MessageDataSource INSTANCE = new MessageDataSource();
    }

    /**
     * Taken by updateMemoryCache and clearMemoryCache around every read and write of the two maps
     * below.
     */
    public final ReentrantLock cacheLock = new ReentrantLock();
    /**
     * Keyed by channel URL. A message is removed from these lists when a message with the same
     * request ID is upserted, and it is filed again only if the new status is PENDING or FAILED.
     */
    public final Map<String, List<BaseMessage>> pendingMessages = new HashMap<>();
    public final Map<String, List<BaseMessage>> failedMessages = new HashMap<>();
    /**
     * A ConcurrentHashMap lets handlers be added or removed while notifyUpsertResults iterates its
     * values on another thread, without a ConcurrentModificationException.
     */
    public final Map<String, Handler> handlers = new ConcurrentHashMap<>();

    @Override
    public Object getCache() {
        // This cache object is what each Operation's call(Object) receives.
        return Storage.Holder.INSTANCE.messageCache;
    }

    public void sendFailed(List<BaseMessage> messages) {
        Logger.debug(">> messages size: %s", messages.size());
        List<BaseMessage> failedMessages = new ArrayList<>();
        for (BaseMessage message : messages) {
            // The copy is marked FAILED with autoResend off. Only the copies are written to the
            // cache and classified, so the caller's list is not modified by this method.
            BaseMessage copiedMessage = BaseMessage.copy(message);
            copiedMessage.sendingStatus = BaseMessage.MessageStatus.FAILED;
            copiedMessage.autoResend = false;
            failedMessages.add(copiedMessage);
        }
        submit(new MessageDataSource.Operation() {
            @Override
            public Object call(Object cache) {
                return ((MessageCache) cache).upsertAll(failedMessages);
            }
        }, Boolean.TRUE, false);
        notifyUpsertResults(updateMemoryCache(failedMessages));
    }

    /**
     * Finds every poll option linked to poll.id, points each one at the new poll object, writes
     * them back, and returns them. An empty list is supplied as execute's fallback value.
     */
    public List<PollOption> updatePoll(final Poll poll) {
        Logger.debug(">> MessageDataSource::updatePoll(). poll: %s", poll);
        return execute(new MessageDataSource.Operation() {
            @Override
            public Object call(Object cache) {
                MessageCache messageCache = (MessageCache) cache;
                List<PollOption> associatedOptions = messageCache.findByPollId(poll.id);
                for (PollOption option : associatedOptions) {
                    option.poll = poll;
                }
                messageCache.upsertAll(associatedOptions);
                return associatedOptions;
            }
        }, Collections.<PollOption>emptyList());
    }

    public MessageUpsertResult upsert(final BaseMessage message) {
        Logger.debug(">> MessageDataSource::upsert() messageId:[%s], requestId: [%s]",
                message.messageId, message.getRequestId());

        // Returns null, not a result with type NOTHING, when the connection is closed or when the
        // message has no server ID (0) and no local request ID, so callers must check for null.
        if (SendBird.isConnectionClosed()) {
            return null;
        }

        if (message.messageId == 0 && message.getLocalRequestId() == null) {
            return null;
        }

        execute(new Operation() {
            @Override
            public Object call(Object cache) {
                return ((MessageCache) cache).upsert(message);
            }
        }, null);

        List<BaseMessage> messages = Collections.singletonList(message);
        Logger.debug(">> MessageDataSource:: messages size: %s", messages.size());
        List<MessageUpsertResult> results = updateMemoryCache(messages);
        notifyUpsertResults(results);

        // One message in gives exactly one result, so index 0 always exists here.
        return results.get(0);
    }

    public List<MessageUpsertResult> upsertAll(final List<BaseMessage> messages) {
        Logger.debug(">> MessageDataSource:: messages size: %s", messages.size());
        Logger.debug(">> MessageDataSource::upsertAll(), messages size: %s, notify: %s",
                messages.size(), Boolean.TRUE);

        // When the connection is closed, this empty list is returned, and nothing is written or
        // notified.
        List<MessageUpsertResult> results = Collections.emptyList();

        if (SendBird.isConnectionClosed()) {
            return results;
        }

        execute(new UpsertAllOperation(this, messages), Boolean.TRUE);

        results = updateMemoryCache(messages);
        notifyUpsertResults(results);
        return results;
    }

    /**
     * Only the first message with an equal request ID is removed and returned. Later duplicates
     * stay in the list.
     */
    public final BaseMessage removeByRequestId(List<BaseMessage> messages, String requestId) {
        for (Iterator<BaseMessage> iterator = messages.iterator(); iterator.hasNext(); ) {
            BaseMessage message = iterator.next();
            if (message.getRequestId().equals(requestId)) {
                iterator.remove();
                return message;
            }
        }
        return null;
    }

    /**
     * The pending list is searched first, and a hit there is returned without checking the failed
     * list. A message that is found is also removed from memory, and toUpsertResult files the new
     * version afterwards.
     */
    public final BaseMessage findCachedMessage(BaseMessage message) {
        List<BaseMessage> cachedPendingMessages = pendingMessages.get(message.channelUrl);
        if (cachedPendingMessages != null) {
            BaseMessage cachedMessage = removeByRequestId(cachedPendingMessages, message.getRequestId());
            if (cachedMessage != null) {
                return cachedMessage;
            }
        }

        List<BaseMessage> cachedFailedMessages = failedMessages.get(message.channelUrl);
        if (cachedFailedMessages != null) {
            return removeByRequestId(cachedFailedMessages, message.getRequestId());
        }

        return null;
    }

    /**
     * Must run under cacheLock, as it does inside updateMemoryCache, because it edits both maps.
     * The old copy is taken out first, and the new message is filed under its own status. A
     * SUCCEEDED message is not re-added, so it drops out of both maps.
     */
    public final MessageUpsertResult toUpsertResult(BaseMessage message) {
        BaseMessage cachedMessage = findCachedMessage(message);
        if (message.getSendingStatus() == BaseMessage.MessageStatus.PENDING) {
            List<BaseMessage> messages = pendingMessages.get(message.channelUrl);
            if (messages == null) {
                messages = new ArrayList<>();
                messages.add(message);
                pendingMessages.put(message.channelUrl, messages);
            } else {
                messages.add(message);
            }
        } else if (message.getSendingStatus() == BaseMessage.MessageStatus.FAILED) {
            List<BaseMessage> messages = failedMessages.get(message.channelUrl);
            if (messages == null) {
                messages = new ArrayList<>();
                messages.add(message);
                failedMessages.put(message.channelUrl, messages);
            } else {
                messages.add(message);
            }
        }

        // Only status changes from the cached copy produce a type. For example, cached PENDING
        // with new SUCCEEDED gives PENDING_TO_SUCCEEDED, while cached PENDING with new PENDING
        // stays NOTHING even though the list entry is replaced.
        MessageUpsertResult.UpsertResultType upsertResultType = MessageUpsertResult.UpsertResultType.NOTHING;
        if (cachedMessage != null) {
            switch (cachedMessage.getSendingStatus()) {
                case PENDING:
                    switch (message.getSendingStatus()) {
                        case SUCCEEDED:
                            upsertResultType = MessageUpsertResult.UpsertResultType.PENDING_TO_SUCCEEDED;
                            break;
                        case FAILED:
                            upsertResultType = MessageUpsertResult.UpsertResultType.PENDING_TO_FAILED;
                            break;
                    }
                    break;
                case FAILED:
                    switch (message.getSendingStatus()) {
                        case SUCCEEDED:
                            upsertResultType = MessageUpsertResult.UpsertResultType.FAILED_TO_SUCCEEDED;
                            break;
                        case PENDING:
                            upsertResultType = MessageUpsertResult.UpsertResultType.FAILED_TO_PENDING;
                            break;
                    }
                    break;
            }
        } else {
            // Without a cached copy, only a new PENDING message counts as PENDING_CREATED. A new
            // FAILED or SUCCEEDED message yields NOTHING.
            if (message.getSendingStatus() == BaseMessage.MessageStatus.PENDING) {
                upsertResultType = MessageUpsertResult.UpsertResultType.PENDING_CREATED;
            }
        }
        return new MessageUpsertResult(cachedMessage, message, upsertResultType);
    }

    public final List<MessageUpsertResult> updateMemoryCache(List<BaseMessage> messages) {
        Logger.debug(">> MessageDataSource::updateMemoryCache messages size: %s", messages.size());

        // The lock is held across the whole batch so all results come from one consistent state of
        // the maps. Unlocking in finally keeps the lock from leaking if classification throws.
        cacheLock.lock();
        try {
            List<MessageUpsertResult> upsertResults = new ArrayList<>();
            for (BaseMessage message : messages) {
                MessageUpsertResult upsertResult = toUpsertResult(message);
                upsertResults.add(upsertResult);
            }
            return upsertResults;
        } finally {
            cacheLock.unlock();
        }
    }

    public final void notifyUpsertResults(final List<MessageUpsertResult> upsertResults) {
        Logger.debug(">> MessageDataSource::notifyUpsertResults results size: %s", upsertResults.size());
        // Handlers run on the executor behind SendBird.execute, not on the caller's thread.
        // Results are delivered in input order, and results of type NOTHING are skipped.
        SendBird.execute(new Runnable() {
            @Override
            public void run() {
                Logger.debug("handlers: %s", handlers.values().size());
                for (int i = 0; i < upsertResults.size(); i++) {
                    MessageUpsertResult upsertResult = upsertResults.get(i);
                    if (upsertResult.type != MessageUpsertResult.UpsertResultType.NOTHING) {
                        for (Handler handler : handlers.values()) {
                            handler.onMessageUpserted(upsertResult);
                        }
                    }
                }
            }
        });
    }

    /**
     * Only the in-memory lists are dropped. The persistent MessageCache is not touched here.
     */
    public final void clearMemoryCache(List<String> channelUrls) {
        Logger.debug(">> MessageDataSource::clearMemoryCache(), channels: %s", channelUrls.size());
        cacheLock.lock();
        try {
            for (String channelUrl : channelUrls) {
                pendingMessages.remove(channelUrl);
                failedMessages.remove(channelUrl);
            }
        } finally {
            cacheLock.unlock();
        }
    }

    /**
     * onMessageUpserted receives each result whose type is not NOTHING. onMessage is not called
     * anywhere in this class.
     */
    public interface Handler {
        void onMessage(BaseMessage message);
        void onMessageUpserted(MessageUpsertResult upsertResult);
    }
}
