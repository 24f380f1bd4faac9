/*
 * Converts floats to and from JSON, mapping null both ways and passing each non-null value through
 * FloatValidator before output.
 */
package unnamed;

import java.io.IOException;

/**
 * An adapter for Floats that validates values before writing them.
 */
public class FloatTypeAdapter2 extends TypeAdapter {
    /**
     * The validator argument is not kept; write uses the static FloatValidator.validate.
     */
    public FloatTypeAdapter2(FloatValidator floatValidator) {
    }

    @Override public Object read(JsonSource in) throws IOException {
        // A peek result of 9 is consumed as a null. Anything else is read as a double and narrowed
        // to float.
        if (in.peek() == 9) {
            in.nextNull();
            return null;
        }
        return (float) in.nextDouble();
    }

    @Override public void write(JsonTarget out, Object value) throws IOException {
        Number number = (Number) value;
        if (number == null) {
            out.nullValue();
        } else {
            FloatValidator.validate(number.floatValue());
            out.value(number);
        }
    }
}
