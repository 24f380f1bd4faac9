/*
 * Runnable that passes a file info and a message to each message event handler from the
 * dispatcher, on the thread that runs the task. After each handler call it logs the shared flag's
 * current value.
 */
package com.sendbird.android;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.Logger;

public class ChannelChangedNotifier implements Runnable {
    public final EventDispatcher dispatcher;
    public final FileInfo fileInfo;
    public final BaseMessage message;
    public final AtomicBoolean flag;

    public ChannelChangedNotifier(EventDispatcher dispatcher, final FileInfo fileInfo, final BaseMessage message,
                                  final AtomicBoolean flag) {
        this.dispatcher = dispatcher;
        this.fileInfo = fileInfo;
        this.message = message;
        this.flag = flag;
    }

    @Override
    public void run() {
        // Handlers are called one after another in the order getHandlers returns them. An
        // exception from one handler stops the handlers after it.
        for (SendBird.MessageEventHandler handler : dispatcher.getHandlers()) {
            handler.onEvent(fileInfo, message);
            Logger.debug("__ callChannelChanged = %s", flag.get());
            flag.get();
            message.isUpdated();
        }
    }
}
