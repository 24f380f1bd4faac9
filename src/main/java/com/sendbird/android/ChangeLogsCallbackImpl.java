/*
 * Listener that hands the result of one timestamp-based change-log request to the thread that
 * waits on the latch. It stores either the error, or the token, the hasMore flag and the items, in
 * holders shared with ChangeLogsFetcher, then releases the latch.
 */
package com.sendbird.android;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class ChangeLogsCallbackImpl implements SendBird.ChangeLogsListener {

    public final AtomicReference<SendBirdException> error;
    public final AtomicReference<String> token;
    public final AtomicBoolean hasMore;
    public final List<FileInfo> updatedItems;
    public final List<String> deletedIds;
    public final CountDownLatch latch;

    /**
     * Every holder is owned by the caller, which reads it after latch.await() returns. The fetcher
     * argument is not stored.
     */
    public ChangeLogsCallbackImpl(final ChangeLogsFetcher fetcher,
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
            // Returning early on error leaves the token and hasMore holders at their previous
            // values, and the fetcher rethrows the error.
            if (e != null) {
                this.error.set(e);
                return;
            }
            this.token.set(token);
            this.hasMore.set(hasMore);
            // Adds to the lists rather than replacing them, so the caller must clear them before
            // each request, as ChangeLogsFetcher does in its loop.
            updatedItems.addAll(files);
            this.deletedIds.addAll(deletedIds);
        } finally {
            // Counting down in finally releases the waiting thread even on error, or if addAll
            // throws on a null list. Without this the fetcher would block forever.
            latch.countDown();
        }
    }
}
