/*
 * Runnable that reports the same invalid-arguments error to a change-log listener.
 * ChangeLogsFetcher uses it for token-based pages when no params are set.
 */
package com.sendbird.android;

public final class InvalidArgumentsTask implements Runnable {
    public final SendBird.ChangeLogsListener listener;

    public InvalidArgumentsTask(final SendBird.ChangeLogsListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onResult(null, null, false, null,
                new SendBirdException("Invalid arguments.", 800110));
    }
}
