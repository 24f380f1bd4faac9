/*
 * Opens a Reader or a Writer for a file; either call may throw IOException.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

/**
 * Opens readers and writers for files.
 */
public interface FileIo {
    Reader openReader(File file) throws IOException;

    Writer openWriter(File file) throws IOException;
}
