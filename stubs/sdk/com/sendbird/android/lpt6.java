// Stand-in for the Sendbird SDK's local message cache (lpt6): messages last loaded, by channel url.
package com.sendbird.android;

import android.content.Context;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class lpt6 {
    private static final Map<String, List<COM5>> cache = new ConcurrentHashMap<>();
    private static Context context;

    /** Opens the cache for the app. */
    public static void f(Context appContext) { context = appContext; }

    public static void put(String channelUrl, List<COM5> messages) { cache.put(channelUrl, messages); }

    public static List<COM5> get(String channelUrl) { return cache.get(channelUrl); }

    public static void clear() { cache.clear(); }
}
