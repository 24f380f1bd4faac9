// Stand-in for the Sendbird SDK's previous-message query (u1) on a group channel; its params (c) say whether the newest come first (V).
package com.sendbird.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class u1 {
    public final Params c = new Params();
    private final j0 channel;

    public u1(j0 channel) {
        this.channel = channel;
    }

    /** The channel's messages, kept in the local cache too. */
    public List<COM5> load() {
        List<COM5> messages = new ArrayList<>(channel.messages);
        if (c.V) {
            Collections.reverse(messages);
        }
        lpt6.put(channel.F, messages);
        return messages;
    }

    public static final class Params {
        public boolean V;
    }
}
