/*
 * Protobuf-lite message with an int version (field 1) and a ByteString key value (field 3). Static
 * setters mutate an instance directly, and parsing and builders start from the shared default
 * instance. dynamicMethod answers GeneratedMessageLite's requests according to the MethodToInvoke
 * ordinal.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.util.Objects;

public final class VersionedKeyValue extends GeneratedMessageLite<VersionedKeyValue, VersionedKeyValue.Builder> implements
        MessageOrBuilder {
    private static final VersionedKeyValue DEFAULT_INSTANCE;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    /**
     * Declared volatile so the lazily built parser is published safely under the double-checked
     * lock in dynamicMethod.
     */
    private static volatile MessageParser<VersionedKeyValue> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Starts as ByteString.EMPTY and never becomes null, since setKeyValue rejects null.
     */
    private ByteString keyValue_ = ByteString.EMPTY;
    private int version_;

    public static final class Builder extends GeneratedMessageLite.Builder<VersionedKeyValue, Builder> implements
            MessageOrBuilder {
        public Builder() {
            super(VersionedKeyValue.getDefaultInstance());
        }

        /**
         * The synthetic argument is ignored; both constructors start from the default instance.
         */
        public /* synthetic */ Builder(VersionedKeyValueAccess access) {
            super(VersionedKeyValue.getDefaultInstance());
        }
    }

    static {
        VersionedKeyValue defaultInstance = new VersionedKeyValue();
        DEFAULT_INSTANCE = defaultInstance;
        // Registration lets GeneratedMessageLite find the default instance by class.
        GeneratedMessageLite.registerDefaultInstance(VersionedKeyValue.class, defaultInstance);
    }

    public static VersionedKeyValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * There is no range check, so any int, including a negative one, is stored.
     */
    public static void setVersion(VersionedKeyValue versionedKeyValue, int version) {
        versionedKeyValue.version_ = version;
    }

    public static void setKeyValue(VersionedKeyValue versionedKeyValue, ByteString byteString) {
        Objects.requireNonNull(versionedKeyValue);
        Objects.requireNonNull(byteString);
        versionedKeyValue.keyValue_ = byteString;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.f();
    }

    public static VersionedKeyValue parseFrom(ByteString value,
                                              ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        // Parsing builds a message modeled on DEFAULT_INSTANCE; malformed bytes raise
        // InvalidProtocolBufferException.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, value, registry);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        // The cases depend on MethodToInvoke's declaration order; a reordered enum would route
        // requests to the wrong case.
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The listed names must match the Java field names, because the runtime binds to
                // the fields by these names.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case 3:
                return new VersionedKeyValue();
            case 4:
                return new Builder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // With double-checked locking, the second read under the class lock keeps two
                // threads from each installing a parser.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (VersionedKeyValue.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public ByteString getKeyValue() {
        return this.keyValue_;
    }

    public int getVersion() {
        return this.version_;
    }
}
