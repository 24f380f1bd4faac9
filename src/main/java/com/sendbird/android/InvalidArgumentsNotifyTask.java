/*
 * Runnable that tells a change-log listener that the request had invalid arguments. It passes null
 * lists, hasMore=false, a null token and error code 800110.
 */
package com.sendbird.android;

public final class InvalidArgumentsNotifyTask implements Runnable {
    public final SendBird.ChangeLogsListener listener;

    public InvalidArgumentsNotifyTask(final SendBird.ChangeLogsListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onResult(null, null, false, null,
                new SendBirdException("Invalid arguments.", 800110));
    }

}
