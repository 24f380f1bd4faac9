package unnamed;

import java.io.IOException;

/**
 * Reads a Number from a {@link JsonSource}.
 */
public interface NumberReader {
    /**
     * Returns the parsed number; failures surface as IOException.
     */
    public Number readNumber(com.google.gson.stream.JsonReader source)
            throws IOException;
}
