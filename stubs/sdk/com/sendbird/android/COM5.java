// Stand-in for the Sendbird SDK's base message (COM5): id (V), sender, text, creation time (b_2), reactions (k).
package com.sendbird.android;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class COM5 {
    public final long V;
    public final long b_2;
    public final List<Reaction> k = new CopyOnWriteArrayList<>();
    private final User sender;
    private final String text;

    public COM5(long id, User sender, String text, long createdAt) {
        V = id;
        this.sender = sender;
        this.text = text;
        b_2 = createdAt;
    }

    /** Sender. */
    public User c() { return sender; }

    /** Text. */
    public String a() { return text; }
}
