// Stand-in for the Sendbird SDK's message reaction: its key (a) and the users who set it.
package com.sendbird.android;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class Reaction {
    public final String a;
    public final Set<String> userIds = new CopyOnWriteArraySet<>();

    public Reaction(String key) {
        a = key;
    }
}
