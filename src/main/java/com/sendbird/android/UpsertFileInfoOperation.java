/*
 * Operation that writes one FileInfo into the MessageCache and returns whatever upsertFileInfo
 * returns. The data source argument is not stored.
 */
package com.sendbird.android;

import unnamed.MessageCache;

public class UpsertFileInfoOperation implements MessageDataSource.Operation {
    public final FileInfo fileInfo;
    public UpsertFileInfoOperation(MessageDataSource messageDataSource, FileInfo fileInfo) {
        this.fileInfo = fileInfo;
    }
    @Override
    public Object call(Object cache) {
        return  ((MessageCache) cache).upsertFileInfo(fileInfo);
    }
}
