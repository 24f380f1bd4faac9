// Stand-in for the Sendbird SDK's add-reaction task (LPT1): the current user's reaction with the key on the message, then the handler gets the error or null, on the main thread as the SDK calls it.
package com.sendbird.android;

public final class LPT1 implements Runnable {
    private final j0 channel;
    private final COM5 message;
    private final String key;
    private final Handler handler;

    public LPT1(j0 channel, COM5 message, String key, Handler handler) {
        this.channel = channel;
        this.message = message;
        this.key = key;
        this.handler = handler;
    }

    @Override
    public void run() {
        User user = a2.I == null ? null : a2.I.currentUser();
        if (user == null) {
            a2.e(() -> handler.F(new IllegalStateException("Not connected")));
            return;
        }
        channel.addReaction(user, message, key);
        a2.e(() -> handler.F(null));
    }

    public interface Handler {
        void F(Exception error);
    }
}
