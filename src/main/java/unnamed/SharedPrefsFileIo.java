/*
 * Opens SharedPreferences files for reading and writing as UTF-8 text. The reader buffers the file
 * in 16384-byte chunks. The writer creates a missing parent directory and retries once, and
 * returns null when the file still cannot be opened, so callers must handle null. The returned
 * writer syncs the file descriptor when closed.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

public final class SharedPrefsFileIo implements FileIo {

    public Reader openReader(File file) throws IOException {
        return new InputStreamReader(new BufferedInputStream(new FileInputStream(file), 16384), "UTF-8");
    }

    public Writer openWriter(File file) throws IOException {
        FileOutputStream fileOutputStream;
        try {
            fileOutputStream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            // mkdir creates only the immediate parent, not missing ancestors. A false result logs
            // a warning and leads to a null return.
            if (!file.getParentFile().mkdir()) {
                ErrorReporter.INSTANCE.warn("Couldn't create directory for SharedPreferences file %s", new Object[]{file});
                fileOutputStream = null;
            } else {
                try {
                    fileOutputStream = new FileOutputStream(file);
                } catch (FileNotFoundException e2) {
                    ErrorReporter.INSTANCE.error(e2, "Couldn't create SharedPreferences file %s", new Object[]{file});
                    fileOutputStream = null;
                }
            }
        }
        // Both failure paths end here with null instead of an exception.
        if (fileOutputStream == null) {
            return null;
        }
        final OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream, "UTF-8");
        // Kept so close can reach the file descriptor, which the OutputStreamWriter does not
        // expose.
        final FileOutputStream syncedStream = fileOutputStream;
        return new Writer() {

            // Syncs the descriptor, then closes the OutputStreamWriter, which also closes the file
            // stream; an IOException from that close still propagates.
            @Override
            public void close() throws IOException {
                FileOutputStream stream = syncedStream;
                if (stream != null) {
                    try {
                        stream.getFD().sync();
                    } catch (IOException unused) {
                        // A failed sync is ignored; the writer is still closed.
                    }
                }
                outputStreamWriter.close();
            }

            @Override
            public void flush() throws IOException {
                // Flush passes buffered data to the underlying writer, which stays open.
                outputStreamWriter.flush();
            }

            // Writer's other write methods funnel into this one, so every write reaches the UTF-8
            // encoder here.
            @Override
            public void write(char[] cArr, int i, int i2) throws IOException {
                outputStreamWriter.write(cArr, i, i2);
            }
        };
    }
}
