/*
 * Runnable that delivers an already gathered change-log page to the request's listener with a null
 * error. Submitting it to an executor moves the callback onto that executor's thread.
 */
package com.sendbird.android;

import java.util.ArrayList;

public class ChangeLogsDispatchTask implements Runnable {
    public final SendBird.ChangeLogsRequest request;
    public final ArrayList<FileInfo> updatedItems;
    public final ArrayList<String> deletedIds;
    public final boolean hasMore;
    public final String token;

    public ChangeLogsDispatchTask(final SendBird.ChangeLogsRequest request,
                                  final ArrayList<FileInfo> updatedItems,
                                  final ArrayList<String> deletedIds,
                                  final boolean hasMore, final String token) {
        this.request = request;
        this.updatedItems = updatedItems;
        this.deletedIds = deletedIds;
        this.hasMore = hasMore;
        this.token = token;
    }

    @Override
    public void run() {
        // The lists are passed as stored, not copied, so the listener sees any later change made
        // to them.
        this.request.listener.onResult(updatedItems, deletedIds, hasMore, token, null);
    }
}
