/*
 * Message type with a level, a label and two flags; presence of set fields is tracked by bits in
 * bitField0, and a shared default instance is registered with BaseMessage on class load.
 */
package unnamed;

import java.util.Objects;

public final class SettingsMessage extends BaseMessage implements ReadableMessage {
    private static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();
    /**
     * Bit 2 marks level, bit 4 label, and bit 8 the field that hasFlagC reports.
     */
    private int bitField0;
    private int level;
    private String label = "";
    private boolean enabledA;

    private boolean enabledB;

    static {
        BaseMessage.registerDefault(SettingsMessage.class, DEFAULT_INSTANCE);
    }

    public static void setLabel(SettingsMessage settingsMessage, String str) {
        // A null label throws before the bit or the field is touched, so a failed call leaves the
        // message unchanged.
        Objects.requireNonNull(str);
        settingsMessage.bitField0 |= 4;
        settingsMessage.label = str;
    }

    // Dispatches on the requested operation: initialization flag, schema info, new instance, builder or default instance.
    @Override
    public final Object dynamicMethod(int method, Object firstArg, Object secondArg) {
        // For example code 5 gives step 4 and returns a new SettingsMessageBuilder, while code 2
        // gives step 1 and falls through to null.
        int step = method - 1;
        if (step == 0) {
            return (byte) 1;
        }
        if (step == 2) {
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
        }
        if (step == 3) {
            return new SettingsMessage();
        }
        if (step == 4) {
            return new SettingsMessageBuilder(null);
        }
        if (step != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getLevel() {
        return this.level;
    }

    public final String getLabel() {
        return this.label;
    }

    public final boolean isEnabledA() {
        return this.enabledA;
    }

    public final boolean isEnabledB() {
        return this.enabledB;
    }

    public final boolean hasLevel() {
        return (this.bitField0 & 2) != 0;
    }

    /**
     * True after any setLabel call, even when the label set matches the initial value, since
     * presence comes from the bit and not from the value.
     */
    public final boolean hasLabel() {
        return (this.bitField0 & 4) != 0;
    }

    public final boolean hasFlagC() {
        return (this.bitField0 & 8) != 0;
    }
}
