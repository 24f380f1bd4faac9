// Stand-in for the Sendbird SDK's hide-channel task (l0): the current user leaves the group channel, then the handler gets the error or null, on the main thread as the SDK calls it.
package com.sendbird.android;

public final class l0 implements Runnable {
    private final j0 channel;
    private final Handler handler;

    public l0(j0 channel, Handler handler) {
        this.channel = channel;
        this.handler = handler;
    }

    @Override
    public void run() {
        User user = a2.I == null ? null : a2.I.currentUser();
        if (user == null) {
            a2.e(() -> handler.F(new IllegalStateException("Not connected")));
            return;
        }
        channel.leave(user);
        a2.e(() -> handler.F(null));
    }

    public interface Handler {
        void F(Exception error);
    }
}
