/*
 * Sends written text to the Android debug log under a fixed tag, one entry per line. Characters
 * collect in a buffer until a newline, flush or close.
 */
package unnamed;

import android.util.Log;

import java.io.Writer;

public final class LogWriter extends Writer {
    public final String tag;

    /**
     * Holds the current unfinished line.
     */
    public StringBuilder buffer = new StringBuilder(128);

    public LogWriter(String tag) {
        this.tag = tag;
    }

    public final void flushLine() {
        if (buffer.length() > 0) {
            Log.d(tag, buffer.toString());
            buffer.delete(0, buffer.length());
        }
    }

    @Override public void close() {
        flushLine();
    }

    @Override public void flush() {
        flushLine();
    }

    @Override public void write(char[] cbuf, int off, int len) {
        for (int i = 0; i < len; ++i) {
            char c = cbuf[off + i];
            // The newline itself is not logged. An empty line produces no entry because flushLine
            // skips an empty buffer.
            if (c == '\n') {
                flushLine();
            } else {
                buffer.append(c);
            }
        }
    }

}
