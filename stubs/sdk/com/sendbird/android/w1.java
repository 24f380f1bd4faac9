// Stand-in for the Sendbird SDK's reaction event (w1): the reaction key (V) on a message id (F).
package com.sendbird.android;

public final class w1 {
    public final String V;
    public final long F;

    public w1(String key, long messageId) {
        V = key;
        F = messageId;
    }
}
