// Stand-in for the Sendbird SDK's user message params (u2): the text (c).
package com.sendbird.android;

public final class u2 {
    public String c;
}
