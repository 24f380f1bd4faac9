/*
 * JSON adapter that maps numbers to Float and back, passing JSON null through in both directions.
 */
package unnamed;

import java.io.IOException;

public class FloatAdapter extends TypeAdapter {
    public FloatAdapter(Gson gson) {
    }

    @Override // unnamed.TypeAdapter
    public Object read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        // The double that is read is narrowed to float, so extra precision is lost.
        float value = (float) reader.nextDouble();
        return Float.valueOf(value);
    }

    @Override // unnamed.TypeAdapter
    public void write(JsonWriter writer, Object value) throws IOException {
        Number number = (Number) value;
        if (number == null) {
            writer.nullValue();
            return;
        }
        // The float form is checked, but the original Number is what gets written.
        Gson.checkValidFloatingPoint(number.floatValue());
        writer.value(number);
    }
}
