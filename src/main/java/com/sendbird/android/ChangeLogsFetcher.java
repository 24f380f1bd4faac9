/*
 * Callable that fetches all pending change logs and returns the newest token. When no token is
 * stored, it first asks from a timestamp, then asks by token page after page while the server
 * reports more. Each request is asynchronous, so the thread waits on a new latch until the
 * listener has filled the shared holders, then forwards the page to callback. Any error or
 * exception is logged, and the last stored token is returned.
 */
package com.sendbird.android;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.ChangeLogsParams;
import unnamed.Logger;
import unnamed.NamedTimestamp;
import unnamed.ResultCallback2;
import unnamed.TaskExecutorHolder;

public class ChangeLogsFetcher implements Callable {
    public final TaskExecutorHolder holder;
    public final NamedTimestamp namedTimestamp;
    public final ResultCallback2 callback;

    public ChangeLogsFetcher(final TaskExecutorHolder holder,
                             final NamedTimestamp namedTimestamp,
                             final ResultCallback2 callback) {
        this.holder = holder;
        this.namedTimestamp = namedTimestamp;
        this.callback = callback;
    }

    @Override
    public Object call() throws Exception {
        // The name holds the last saved token. The timestamp is consulted only when the name is
        // empty.
        String token = namedTimestamp.getName();
        final List<FileInfo> updatedItems = new ArrayList<>();
        final List<String> deletedIds = new ArrayList<>();
        final AtomicReference<SendBirdException> error = new AtomicReference<>();
        // Starting as true makes the token loop run at least once when no timestamp request was
        // made.
        final AtomicBoolean hasMore = new AtomicBoolean(true);
        final AtomicReference<String> latestToken = new AtomicReference<>(token);

        try {
            Logger.debug("++ changeLogs token=%s", token);

            if (TextUtils.isEmpty(token)) {
                long ts = namedTimestamp.getTimestamp();
                Logger.debug("++ changeLogs default timestamp=%s", ts);
                // With neither a token nor a positive timestamp there is no starting point, so no
                // request is sent and the empty token is returned at once.
                if (ts <= 0) {
                    return latestToken.get();
                }

                final CountDownLatch latch = new CountDownLatch(1);
                ChangeLogsParams params = holder.params;
                ChangeLogsCallbackImpl listener = new ChangeLogsCallbackImpl(this,
                        error, latestToken, hasMore, updatedItems, deletedIds, latch);
                // holder.params is read again for each request. A null value becomes an "Invalid
                // arguments." error delivered through the listener, so it follows the same error
                // path as a server failure.
                if (params == null) {
                    SendBird.execute(new InvalidArgumentsNotifyTask(listener));
                } else {
                    SendBird.requestChangeLogs(null, ts, params.userId,
                            params.channelCustomTypes, params.customTypes, listener);
                }

                latch.await();

                if (error.get() != null) {
                    // Rethrowing jumps to the catch at the end, which ends the fetch with
                    // whichever token was last stored.
                    throw error.get();
                }

                if (callback != null) {
                    callback.onResult(updatedItems, deletedIds, latestToken.get());
                }
            }

            // The timestamp request has already set hasMore. If it returned hasMore=false and
            // token "t1", this loop is skipped and "t1" is returned.
            while (hasMore.get() && error.get() == null) {
                // The same list objects are reused on each page, so callback receives only the
                // current page, and those lists are emptied when the next page starts.
                updatedItems.clear();
                deletedIds.clear();

                final CountDownLatch latch = new CountDownLatch(1);
                // Each page starts from the token that the previous page returned.
                String currentToken = latestToken.get();
                ChangeLogsParams params = holder.params;
                ChangeLogsRetryCallback listener = new ChangeLogsRetryCallback(this,
                        error, latestToken, hasMore, updatedItems, deletedIds, latch);
                if (params == null) {
                    SendBird.execute(new InvalidArgumentsTask(listener));
                } else {
                    SendBird.requestChangeLogs(currentToken, null, params.userId,
                            params.channelCustomTypes, params.customTypes, listener);
                }

                latch.await();

                if (error.get() != null) {
                    throw error.get();
                }

                if (callback != null) {
                    callback.onResult(updatedItems, deletedIds, latestToken.get());
                }
            }
        } catch (Exception e) {
            // Every exception, including an interrupted wait, is logged and swallowed here rather
            // than propagated to the caller of call().
            Logger.log(Logger.settings.tag, 5, Logger.getStackTraceString(e));
        }

        return latestToken.get();
    }
}
