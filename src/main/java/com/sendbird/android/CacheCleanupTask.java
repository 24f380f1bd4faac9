/*
 * Runnable that, once for each SendBird handler present at run time, passes the dispatcher's
 * config options to MapUtils.apply. It iterates a copy of the handler values.
 */
package com.sendbird.android;

import java.util.ArrayList;

import unnamed.MapUtils;

public class CacheCleanupTask implements Runnable {

    public final EventDispatcher dispatcher;

    public CacheCleanupTask(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        for (SendBird.Handler handler : new ArrayList<>(SendBird.getInstance().handlers.values())) {
            MapUtils.apply(dispatcher.config.options);
        }
    }
}
