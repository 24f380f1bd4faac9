/*
 * Runnable that forwards two channel results and an optional error to a pair callback, so delivery
 * happens on whichever executor runs it. The request argument is not stored.
 */
package com.sendbird.android;

import unnamed.PairResultCallback;

public class ChannelPairCallbackTask implements Runnable {
    public final PairResultCallback listener;
    public final ChannelResult first;
    public final ChannelResult second;
    public final SendBirdException e;

    public ChannelPairCallbackTask(final GroupChannel.PairRequest request,
                                   final PairResultCallback listener,
                                   final ChannelResult first, final ChannelResult second,
                                   final SendBirdException e) {
        this.listener = listener;
        this.first = first;
        this.second = second;
        this.e = e;
    }

    @Override
    public void run() {
        // Both results and the error are passed exactly as given. Nulls are not checked.
        listener.onResult(first, second, e);
    }
}
