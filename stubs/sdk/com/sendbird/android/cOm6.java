// Stand-in for the Sendbird SDK's base channel (cOm6): its url (F) and messages, oldest first.
package com.sendbird.android;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class cOm6 {
    public final String F;
    final List<COM5> messages = new CopyOnWriteArrayList<>();

    public cOm6(String url) {
        F = url;
    }

    public List<COM5> messages() { return messages; }
}
