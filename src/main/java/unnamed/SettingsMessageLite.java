/*
 * Message type holding a timestamp and a name with no accessors in this class; the shared default
 * instance registered with BaseMessage on class load is its only public entry point.
 */
package unnamed;

public final class SettingsMessageLite extends BaseMessage implements ReadableMessage {
    private static final SettingsMessageLite DEFAULT_INSTANCE = new SettingsMessageLite();
    private int bitField0;
    private long timestamp;

    private String name = "";

    static {
        BaseMessage.registerDefault(SettingsMessageLite.class, DEFAULT_INSTANCE);
    }

    // Dispatches on the requested operation: initialization flag, schema info, new instance, builder or default instance.
    @Override
    public final Object dynamicMethod(int method, Object firstArg, Object secondArg) {
        // Code 1 returns 1 as a byte, 3 schema info, 4 a fresh instance, 5 a
        // SettingsMessageLiteBuilder and 6 the default; any other code returns null.
        int step = method - 1;
        if (step == 0) {
            return (byte) 1;
        }
        if (step == 2) {
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        if (step == 3) {
            return new SettingsMessageLite();
        }
        if (step == 4) {
            return new SettingsMessageLiteBuilder(null);
        }
        if (step != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public static SettingsMessageLite getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
