// Stand-in for the Sendbird SDK's main class (a2): init state, app id, connection state (reported to i2's connection handlers, with a reconnect when the app comes to the foreground), and the in-memory service (users, group channels, push tokens) the chat interactor works on.
package com.sendbird.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class a2 {
    /** The instance, made by the first init. */
    public static a2 I;
    /** Set once an init has finished. */
    public static boolean i;
    /** Set once init was asked for at least once. */
    public static boolean b;
    private static boolean useLocalCaching = true;

    /** App id. */
    public String F;
    /** Application context. */
    public final Context V;
    /** Ready for calls. */
    public boolean Z;
    LPT4 state = LPT4.CLOSED;
    private int startedActivities;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, j0> channels = new LinkedHashMap<>();
    private final Map<String, Set<String>> pushTokens = new LinkedHashMap<>();
    private long lastId;

    /** Counts started activities, so the service knows whether the app is in the foreground. */
    public final Application.ActivityLifecycleCallbacks D = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityCreated(Activity activity, Bundle bundle) { }
        @Override public void onActivityStarted(Activity activity) { startedActivities++; }
        @Override public void onActivityResumed(Activity activity) { reconnect(); }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { startedActivities--; }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    };

    public a2(String appId, Context context) {
        F = appId;
        V = context;
    }

    /** Initialized. */
    public static boolean a() { return I != null; }

    /** Current app id. */
    public static String V() { return I.F; }

    /** Whether local caching is on, which a repeated init must switch off. */
    public static boolean c() { return useLocalCaching; }

    /** Posts the runnable to the main thread. */
    public static void e(Runnable runnable) { new Handler(Looper.getMainLooper()).post(runnable); }

    public static void j(boolean useLocalCaching) { a2.useLocalCaching = useLocalCaching; }

    /** Opens the local cache; without local caching the cache starts empty. */
    public static void F(Context context, Object handler) {
        if (!useLocalCaching) {
            lpt6.clear();
        }
    }

    public static a2 L() { return I; }

    /** Connection state. */
    public static LPT4 Code() { return I == null ? LPT4.CLOSED : I.state; }

    /** Sends a command over the connection: TPST/TPEN start and end the sender's typing. */
    public void g(j command, boolean ackRequired, Object handler) {
        JsonObject payload = command.payload;
        j0 channel = channels.get(payload.get("channel_url").getAsString());
        if (channel == null || currentUser == null) {
            return;
        }
        if ("TPST".equals(command.type)) {
            channel.typing.add(currentUser.F);
        } else if ("TPEN".equals(command.type)) {
            channel.typing.remove(currentUser.F);
        }
    }

    User currentUser;

    public synchronized User user(String id) { return users.get(id); }

    public synchronized User ensureUser(String id, String nickname) {
        User user = users.get(id);
        if (user == null) {
            user = new User(id, nickname);
            users.put(id, user);
        }
        return user;
    }

    public User currentUser() { return currentUser; }

    /** The user of the last connection, connected again when the app comes back. */
    private String lastUserId;
    /** A reconnect has started and waits for a user to connect. */
    private boolean reconnecting;

    /** Connects the user; another user's connection is closed first. Opening a closed connection is reported to the connection manager's handlers. */
    public synchronized void connect(String userId) {
        if (currentUser != null && !currentUser.F.equals(userId)) {
            disconnect();
        }
        boolean opening = state == LPT4.CLOSED;
        if (opening && !reconnecting) {
            for (lPT5 handler : i2.LPT4.F.e.values()) handler.Code();
        }
        currentUser = ensureUser(userId, userId);
        currentUser.online = true;
        state = LPT4.OPEN;
        lastUserId = userId;
        if (opening) {
            reconnecting = false;
            for (lPT5 handler : i2.LPT4.F.e.values()) handler.F();
        }
    }

    /** The app came to the foreground with the connection closed: a reconnect starts, for the last user if any, else it waits for the app to connect one. */
    synchronized void reconnect() {
        if (state != LPT4.CLOSED || reconnecting) {
            return;
        }
        reconnecting = true;
        for (lPT5 handler : i2.LPT4.F.e.values()) handler.Code();
        if (lastUserId != null) {
            connect(lastUserId);
        }
    }

    /** Closes the connection, ending any reconnect; the user goes offline. */
    public synchronized void disconnect() {
        if (currentUser != null) {
            currentUser.online = false;
        }
        currentUser = null;
        state = LPT4.CLOSED;
        reconnecting = false;
    }

    public synchronized j0 channel(String url) { return channels.get(url); }

    /** The channel with this url, made with these members when missing. */
    public synchronized j0 ensureChannel(String url, List<User> members) {
        j0 channel = channels.get(url);
        if (channel == null) {
            channel = new j0(url);
            channels.put(url, channel);
        }
        for (User member : members) {
            channel.join(member);
        }
        return channel;
    }

    /** The one channel holding exactly these members; made when there is none. */
    public synchronized j0 distinctChannel(List<User> members) {
        Set<String> ids = new HashSet<>();
        for (User member : members) {
            ids.add(member.F);
        }
        for (j0 channel : channels.values()) {
            if (channel.e.keySet().equals(ids)) {
                return channel;
            }
        }
        return ensureChannel("sendbird_group_channel_" + (channels.size() + 1), members);
    }

    public synchronized List<j0> channelsOf(String userId) {
        List<j0> result = new ArrayList<>();
        for (j0 channel : channels.values()) {
            if (channel.e.containsKey(userId)) {
                result.add(channel);
            }
        }
        return result;
    }

    public synchronized Set<String> pushTokens(String userId) {
        Set<String> tokens = pushTokens.get(userId);
        if (tokens == null) {
            tokens = new LinkedHashSet<>();
            pushTokens.put(userId, tokens);
        }
        return tokens;
    }

    synchronized long nextId() { return ++lastId; }

    public enum LPT4 { CONNECTING, OPEN, CLOSING, CLOSED }

    /** Reconnect handler: started, succeeded, failed. */
    public interface lPT5 {
        void Code();
        void F();
        void V();
    }

    /** Channel handler: message received, members changed, reaction updated. */
    public abstract static class COm3 {
        public void F(cOm6 channel, COM5 message) { }
        public void Code(j0 channel) { }
        public void V(cOm6 channel, w1 event) { }
    }

    /** Connection options. */
    public static final class lPt7 {
        /** Least time between two typing commands of the same kind, in ms. */
        public static long Code = 1000L;
    }
}
