package unnamed;

import java.io.IOException;

public class NullableAdapter extends ValueAdapter<Object> {
    public final ValueAdapter delegate;

    public NullableAdapter(ValueAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object read(TokenReader reader) throws IOException {
        if (reader.peekToken() != TokenKind.NULL) {
            return this.delegate.read(reader);
        }
        reader.consumeNull();
        return null;
    }

    @Override
    public void write(TokenWriter writer, Object value) throws IOException {
        if (value == null) {
            writer.writeNull();
        } else {
            this.delegate.write(writer, value);
        }
    }
}
