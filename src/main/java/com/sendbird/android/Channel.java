/*
 * Runnable that reports an "Invalid arguments." error (code 800110) with a null result to a group
 * channel list callback. The channel argument is not kept.
 */
package com.sendbird.android;

public class Channel implements Runnable {
    public final GroupChannel.ListCallback listener;

    public Channel(final GroupChannel channel,
                   final GroupChannel.ListCallback listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        listener.onResult(null,
                new SendBirdException("Invalid arguments.", 800110));
    }
}
