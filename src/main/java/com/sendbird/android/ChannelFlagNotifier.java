/*
 * Runnable that walks the dispatcher's message event handlers and reads both shared flags once per
 * handler. It calls no handler method.
 */
package com.sendbird.android;

import java.util.concurrent.atomic.AtomicBoolean;

public class ChannelFlagNotifier implements Runnable {
    public final EventDispatcher dispatcher;
    public final AtomicBoolean flagA;
    public final AtomicBoolean flagB;

    /**
     * Only the dispatcher and the two flags are kept. The file info and message arguments are not
     * stored.
     */
    public ChannelFlagNotifier(EventDispatcher dispatcher, final FileInfo fileInfo, final BaseMessage message,
                               final AtomicBoolean flagA, final AtomicBoolean flagB) {
        this.dispatcher = dispatcher;
        this.flagA = flagA;
        this.flagB = flagB;
    }

    @Override
    public void run() {
        for (SendBird.MessageEventHandler handler : dispatcher.getHandlers()) {
            flagA.get();
            flagB.get();
        }
    }
}
