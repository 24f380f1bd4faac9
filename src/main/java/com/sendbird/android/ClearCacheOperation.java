/*
 * Operation that empties the MessageCache it is handed and reports success by returning TRUE.
 */
package com.sendbird.android;

import unnamed.MessageCache;

public class ClearCacheOperation implements MessageDataSource.Operation {
    public ClearCacheOperation(MessageDataSource dataSource) {
    }

    @Override
    public Object call(Object cache) {
        ((MessageCache) cache).clear();
        return Boolean.TRUE;
    }
}
