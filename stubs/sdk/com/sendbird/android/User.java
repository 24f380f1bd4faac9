// Stand-in for the Sendbird SDK's chat user: id (F), nickname (V), whether connected.
package com.sendbird.android;

public final class User {
    public final String F;
    public String V;
    public boolean online;

    public User(String id, String nickname) {
        F = id;
        V = nickname;
    }
}
