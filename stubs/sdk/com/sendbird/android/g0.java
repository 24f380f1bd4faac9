// Stand-in for the Sendbird SDK's file message (g0): the file's url (i()) and mime type (E).
package com.sendbird.android;

public final class g0 extends COM5 {
    public final String E;
    private final String url;

    public g0(long id, User sender, String url, String type, long createdAt) {
        super(id, sender, "", createdAt);
        this.url = url;
        E = type;
    }

    public String i() { return url; }
}
