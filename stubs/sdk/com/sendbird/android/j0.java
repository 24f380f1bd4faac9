// Stand-in for the Sendbird SDK's group channel (j0): members (e, id to join time and user), typing members, last typing start/end times (v, w); sending a message or reaction tells the registered channel handlers.
package com.sendbird.android;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import kotlin.Pair;

public final class j0 extends cOm6 {
    public long v;
    public long w;
    public final Map<String, Pair<Long, User>> e = new ConcurrentHashMap<>();
    final Set<String> typing = new CopyOnWriteArraySet<>();

    public j0(String url) {
        super(url);
    }

    public boolean isTyping(String userId) { return typing.contains(userId); }

    /** The member starts typing, as its own app's TPST would say; its next message ends it. */
    public void startTyping(User user) { typing.add(user.F); }

    public void join(User user) {
        if (e.put(user.F, new Pair<>(System.currentTimeMillis(), user)) == null) {
            r.lPt2.F.membersChanged(this);
        }
    }

    /** Removes the member; the channel stays for the others. */
    public void leave(User user) {
        if (e.remove(user.F) != null) {
            typing.remove(user.F);
            r.lPt2.F.membersChanged(this);
        }
    }

    /**
     * Unlike the Sendbird SDK, which always sends as the connected user and reports the result to
     * a handler once the server answers, this takes any member as sender and adds the message at
     * once.
     */
    public COM5 sendUserMessage(User sender, String text) {
        return add(new COM5(a2.I.nextId(), sender, text, System.currentTimeMillis()));
    }

    public g0 sendFileMessage(User sender, String url, String type) {
        return (g0) add(new g0(a2.I.nextId(), sender, url, type, System.currentTimeMillis()));
    }

    private COM5 add(COM5 message) {
        if (!e.containsKey(message.c().F)) {
            throw new IllegalStateException("Not a member of " + F);
        }
        typing.remove(message.c().F);
        messages.add(message);
        r.lPt2.F.messageReceived(this, message);
        return message;
    }

    /** Adds the user's reaction with the key to the message. */
    public void addReaction(User user, COM5 message, String key) {
        Reaction reaction = null;
        for (Reaction existing : message.k) {
            if (existing.a.equals(key)) {
                reaction = existing;
            }
        }
        if (reaction == null) {
            reaction = new Reaction(key);
            message.k.add(reaction);
        }
        reaction.userIds.add(user.F);
        r.lPt2.F.reactionUpdated(this, new w1(key, message.V));
    }
}
