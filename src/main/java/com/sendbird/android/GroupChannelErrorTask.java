/*
 * Runnable that reports an "Invalid arguments." error (code 800110) to a single group channel
 * callback, with a null channel. The channel argument is not stored.
 */
package com.sendbird.android;

public class GroupChannelErrorTask implements Runnable {
    public final GroupChannel.ChannelCallback listener;

    public GroupChannelErrorTask(final GroupChannel channel,
                                 final GroupChannel.ChannelCallback listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        listener.onResult(null,
                new SendBirdException("Invalid arguments.", 800110));
    }
}
