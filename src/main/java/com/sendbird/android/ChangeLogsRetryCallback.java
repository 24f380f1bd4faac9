/*
 * Listener for the token-based change-log pages in ChangeLogsFetcher's loop. It writes the error,
 * or the new token, the hasMore flag and the page items, into holders shared with the fetcher,
 * then releases the latch that the fetcher thread is waiting on.
 */
package com.sendbird.android;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class ChangeLogsRetryCallback implements SendBird.ChangeLogsListener {
    public final AtomicReference<SendBirdException> error;
    public final AtomicReference<String> token;
    public final AtomicBoolean hasMore;
    public final List<FileInfo> updatedItems;
    public final List<String> deletedIds;
    public final CountDownLatch latch;

    /**
     * The holders belong to the fetcher, which reads them only after latch.await() returns. The
     * fetcher argument itself is not kept.
     */
    public ChangeLogsRetryCallback(final ChangeLogsFetcher fetcher,
                                   final AtomicReference<SendBirdException> error,
                                   final AtomicReference<String> token,
                                   final AtomicBoolean hasMore,
                                   final List<FileInfo> updateItems,
                                   final List<String> deletedIds,
                                   final CountDownLatch latch) {
        this.error = error;
        this.token = token;
        this.hasMore = hasMore;
        this.updatedItems = updateItems;
        this.deletedIds = deletedIds;
        this.latch = latch;
    }

    @Override
    public void onResult(final List<FileInfo> files, final List<String> deletedIds,
                         final boolean hasMore, final String token, final SendBirdException e) {
        try {
            // On error nothing else is written, so the fetcher's loop sees the error and throws
            // before it reads the stale token or flag.
            if (e != null) {
                this.error.set(e);
                return;
            }
            // Storing hasMore=false here is what ends the fetcher's page loop.
            this.token.set(token);
            this.hasMore.set(hasMore);
            // Items are appended, so they depend on the fetcher clearing both lists before each
            // page.
            updatedItems.addAll(files);
            this.deletedIds.addAll(deletedIds);
        } finally {
            // In finally, so the fetcher thread is released on every outcome, including an
            // exception from addAll.
            latch.countDown();
        }
    }
}
