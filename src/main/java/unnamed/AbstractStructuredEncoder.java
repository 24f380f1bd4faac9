/*
 * Abstract base acting as both encoder and decoder for structured values. Each typed element
 * writer null-checks the descriptor, calls encodeElementIndex for the position, then passes the
 * value to the matching single-value encode method a subclass supplies. Element readers ignore the
 * index and read the next value, so elements must be read in stream order. Char, long and
 * structure encoding cast this to TextEncoder, and long element reading casts it to
 * StreamingDecoder, so a subclass reaching those paths must be that type or a ClassCastException
 * follows. It also checks classes before reflective instantiation and looks up instances through
 * providers.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.Typeface;

import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLPeerUnverifiedException;

public abstract class AbstractStructuredEncoder implements ValueDecoder, InstanceContainer, CompositeValueEncoder, CompositeValueDecoder, ValueEncoder{

    public static AbstractStructuredEncoder current;

    public static AbstractStructuredEncoder fallback;

    public AbstractStructuredEncoder() {
    }

    public AbstractStructuredEncoder(ConstructorMarker marker) {
    }

    /**
     * Rejects types that reflection can't construct. The interface test comes first because
     * interfaces also carry the abstract modifier bit; swapped, an interface would be reported as
     * an abstract class. Concrete classes pass with no effect.
     */
    public static void checkInstantiable(Class clazz) {
        int modifiers = clazz.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException(StringBuilders.of("Interface can't be instantiated! Interface name: ").append(clazz.getName()).toString());
        } else if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException(StringBuilders.of("Abstract class can't be instantiated! Class name: ").append(clazz.getName()).toString());
        }
    }

    /**
     * Performs exactly the same two checks, with the same messages, as checkInstantiable.
     */
    public static void checkNotAbstract(Class clazz) {
        int modifiers = clazz.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException(StringBuilders.of("Interface can't be instantiated! Interface name: ").append(clazz.getName()).toString());
        } else if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException(StringBuilders.of("Abstract class can't be instantiated! Class name: ").append(clazz.getName()).toString());
        }
    }

    /**
     * Writes the position through encodeElementIndex before the value, the order every typed
     * element writer below keeps; the boolean that encodeElementIndex returns is ignored.
     */
    @Override
    public void encodeBooleanElement(TypeDescriptor typeDescriptor, int i, boolean z4) {
        ParameterChecks.checkNotNull(typeDescriptor, "descriptor");
        encodeElementIndex(typeDescriptor, i);
        encodeBoolean(z4);
    }

    @Override
    public void encodeByteElement(TypeDescriptor typeDescriptor, int i, byte b4) {
        ParameterChecks.checkNotNull(typeDescriptor, "descriptor");
        encodeElementIndex(typeDescriptor, i);
        encodeByte(b4);
    }

    /**
     * Char elements have no dedicated hook: the char is written as a one-character string, so 'x'
     * goes out as "x" through TextEncoder.encodeString.
     */
    @Override
    public void encodeCharElement(TypeDescriptor typeDescriptor, int i, char c5) {
        ParameterChecks.checkNotNull(typeDescriptor, "descriptor");
        encodeElementIndex(typeDescriptor, i);
        ((TextEncoder) this).encodeString(String.valueOf(c5));
    }

    @Override
    public void encodeDoubleElement(TypeDescriptor typeDescriptor, int i, double d4) {
        ParameterChecks.checkNotNull(typeDescriptor, "descriptor");
        encodeElementIndex(typeDescriptor, i);
        encodeDouble(d4);
    }

    @Override
    public void encodeFloatElement(TypeDescriptor typeDescriptor, int i, float f2) {
        ParameterChecks.checkNotNull(typeDescriptor, "descriptor");
        encodeElementIndex(typeDescriptor, i);
        encodeFloat(f2);
    }

    @Override
    public void encodeIntElement(TypeDescriptor typeDescriptor, int i, int i5) {
        ParameterChecks.checkNotNull(typeDescriptor, "descriptor");
        encodeElementIndex(typeDescriptor, i);
        encodeInt(i5);
    }

    @Override
    public void encodeLongElement(TypeDescriptor typeDescriptor, int i, long j) {
        ParameterChecks.checkNotNull(typeDescriptor, "descriptor");
        encodeElementIndex(typeDescriptor, i);
        // Requires this instance to be a TextEncoder; quoteValues and output are read from it
        // directly.
        TextEncoder encoder = (TextEncoder) this;
        // With quoting on, the long is written as a string value.
        if (encoder.quoteValues) {
            encoder.encodeString(String.valueOf(j));
        } else {
            // Unquoted, the value bypasses encodeString and goes to the output writer's writeLong,
            // so 42 is written as a number instead of the string "42".
            encoder.output.writer.writeLong(j);
        }
    }

    @Override
    public void encodeSerializableElement(TypeDescriptor typeDescriptor, int i, Serializer serializer, Object obj) {
        ParameterChecks.checkNotNull(typeDescriptor, "descriptor");
        ParameterChecks.checkNotNull(serializer, "serializer");
        encodeElementIndex(typeDescriptor, i);
        encodeSerializable(serializer, obj);
    }

    @Override
    public void encodeShortElement(TypeDescriptor typeDescriptor, int i, short s) {
        ParameterChecks.checkNotNull(typeDescriptor, "descriptor");
        encodeElementIndex(typeDescriptor, i);
        encodeShort(s);
    }

    @Override
    public void encodeStringElement(TypeDescriptor typeDescriptor, int i, String str) {
        ParameterChecks.checkNotNull(typeDescriptor, "descriptor");
        // Unlike the primitive writers, the value itself is checked too, so a null string fails
        // before any index is written.
        ParameterChecks.checkNotNull(str, "value");
        encodeElementIndex(typeDescriptor, i);
        encodeString(str);
    }

    @Override
    public boolean supportsNulls() {
        // Subclasses keep false unless they override it.
        return false;
    }

    @Override
    public boolean isElementEncodable(TypeDescriptor typeDescriptor, int i) {
        ParameterChecks.checkNotNull(typeDescriptor, "descriptor");
        // The index is not consulted; the answer depends only on whether another value can be
        // read.
        return isNextValueAvailable();
    }

    /**
     * Like the other element readers, the index is ignored and the next value is read in stream
     * order.
     */
    @Override
    public double decodeDoubleElement(TypeDescriptor typeDescriptor, int i) {
        ParameterChecks.checkNotNull(typeDescriptor, "descriptor");
        return decodeDouble();
    }

    @Override
    public float decodeFloatElement(TypeDescriptor typeDescriptor, int i) {
        ParameterChecks.checkNotNull(typeDescriptor, "descriptor");
        return decodeFloat();
    }

    @Override
    public String decodeStringElement(TypeDescriptor typeDescriptor, int i) {
        ParameterChecks.checkNotNull(typeDescriptor, "descriptor");
        return decodeString();
    }

    @Override
    public byte decodeByteElement(TypeDescriptor typeDescriptor, int i) {
        ParameterChecks.checkNotNull(typeDescriptor, "descriptor");
        return decodeByte();
    }

    @Override
    public char decodeCharElement(TypeDescriptor typeDescriptor, int i) {
        ParameterChecks.checkNotNull(typeDescriptor, "descriptor");
        return decodeChar();
    }

    @Override
    public short decodeShortElement(TypeDescriptor typeDescriptor, int i) {
        ParameterChecks.checkNotNull(typeDescriptor, "descriptor");
        return decodeShort();
    }

    @Override
    public int decodeIntElement(TypeDescriptor typeDescriptor, int i) {
        ParameterChecks.checkNotNull(typeDescriptor, "descriptor");
        return decodeInt();
    }

    @Override
    public long decodeLongElement(TypeDescriptor typeDescriptor, int i) {
        ParameterChecks.checkNotNull(typeDescriptor, "descriptor");
        // Reads through the StreamingDecoder's reader directly instead of a decodeLong method, so
        // this instance must be a StreamingDecoder.
        StreamingDecoder decoder = (StreamingDecoder) this;
        return decoder.reader.readLong();
    }

    @Override
    public Object decodeSerializableElement(TypeDescriptor typeDescriptor, int i, Deserializer deserializer, Object obj) {
        ParameterChecks.checkNotNull(typeDescriptor, "descriptor");
        ParameterChecks.checkNotNull(deserializer, "deserializer");
        // The previous value obj is not passed on; the result comes solely from
        // decodeSerializable.
        return decodeSerializable(deserializer);
    }

    @Override
    public int decodeElementIndex(TypeDescriptor typeDescriptor) {
        ParameterChecks.checkNotNull(typeDescriptor, "descriptor");
        // Returns -1 for every non-null descriptor unless a subclass overrides it.
        return -1;
    }

    public abstract Object decodeSerializable(Deserializer deserializationStrategy);

    /**
     * Empty hooks; subclasses override only the notifications they need, and calling one that
     * isn't overridden has no effect.
     */
    public void onDecodeError(EncodeContext parameters, Throwable th, ResponseNode node) {
    }

    public void onEncodeError(EncodeContext parameters, int code, String str) {
    }

    public void onEncodeObject(EncodeContext parameters, ResponseNode node) {
    }

    public void onEncodeString(EncodeContext parameters, String str) {
    }

    @Override
    public ValueEncoder beginStructure(TypeDescriptor typeDescriptor, int i) {
        ParameterChecks.checkNotNull(typeDescriptor, "descriptor");
        // The index i is unused; the structure is started by encodeInline on the TextEncoder view
        // of this instance.
        return ((TextEncoder) this).encodeInline(typeDescriptor);
    }

    public abstract String formatName(NamedElement name);

    @Override
    public Object lookupInstance(Class cls) {
        // A missing provider gives null; otherwise the provider's get is called on every lookup,
        // with no caching here.
        InstanceProvider lookupProvider = lookupProvider(cls);
        if (lookupProvider == null) {
            return null;
        }
        return lookupProvider.get();
    }

    @Override
    public Set lookupSet(Class cls) {
        // No null branch here: the set provider's value is cast straight to Set.
        return (Set) lookupSetProvider(cls).get();
    }

    public abstract List filterList(List list, String str) throws SSLPeerUnverifiedException;

    @Override
    public abstract short decodeShort();

    @Override
    public abstract void encodeBoolean(boolean z4);

    public abstract void encodeStructure(StructureHeader header);

    @Override
    public abstract float decodeFloat();

    @Override
    public abstract char decodeChar();

    @Override
    public abstract void encodeFloat(float f2);

    @Override
    public abstract void encodeString(String str);

    @Override
    public abstract void encodeInt(int i);

    @Override
    public abstract void encodeShort(short s);

    @Override
    public abstract byte decodeByte();

    @Override
    public abstract String decodeString();

    @Override
    public abstract double decodeDouble();

    @Override
    public abstract int decodeInt();

    @Override
    public abstract boolean isNextValueAvailable();

    @Override
    public abstract void encodeDouble(double d4);

    @Override
    public abstract void encodeByte(byte b4);

    public abstract void encodeSerializable(Serializer serializer, Object value);

    public abstract boolean isReady();

    public abstract Path createPath(float startX, float startY, float endX, float endY);

    public abstract void setCount(int count);

    public abstract SerializerEntry selectSerializer(SerializerRegistry module, List selectedSerializer);

    public abstract Serializer getSerializer(SerializerRegistry module, Object value);

    public abstract Object newInstance(Class cls) throws Exception;

    public abstract void setTypeface(Typeface typeface, boolean italic);
 
    public abstract void post(Runnable r);

    public abstract String getDescriptorName();

    /**
     * Returns a boolean that the element writers above ignore.
     */
    public abstract boolean encodeElementIndex(TypeDescriptor enumDescriptor, int index);

    public abstract Deserializer findSerializer(SerializerRegistry serializersModule, String str);

    public abstract boolean isSupportedType(TypeRef kType, LogSink logger);
}
