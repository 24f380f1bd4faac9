/*
 * Wraps a Gson TypeAdapter so that JSON null and Java null map to each other without the delegate
 * ever seeing them.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class NullableAdapter extends TypeAdapter<Object> {
    public final TypeAdapter delegate;

    public NullableAdapter(TypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        if (reader.peek() != JsonToken.NULL) {
            return this.delegate.read(reader);
        }
        // Consuming the null token advances the reader; returning without it would leave the null
        // for the next read.
        reader.nextNull();
        return null;
    }

    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            this.delegate.write(writer, value);
        }
    }
}
