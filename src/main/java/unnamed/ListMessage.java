/*
 * Message type with a name string and a repeated list of ListItem entries, both readable only
 * through getters here; a single shared default instance is registered with BaseMessage when the
 * class loads.
 */
package unnamed;

import java.util.List;

public final class ListMessage extends BaseMessage implements ReadableMessage {
    private static final ListMessage DEFAULT_INSTANCE = new ListMessage();
    private int bitField0;
    private String name = "";
    private RepeatedField items = RepeatedFieldArray.EMPTY;

    static {
        BaseMessage.registerDefault(ListMessage.class, DEFAULT_INSTANCE);
    }

    // Dispatches on the requested operation: initialization flag, schema info, new instance, builder or default instance.
    @Override
    public final Object dynamicMethod(int method, Object firstArg, Object secondArg) {
        // Operation codes are one-based: code 1 returns 1 as a byte, 3 schema info, 4 a fresh
        // message, 5 a builder, 6 the default; code 2 or any other code, such as 7 giving step 6,
        // returns null.
        int step = method - 1;
        if (step == 0) {
            return (byte) 1;
        }
        if (step == 2) {
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ListItem.class});
        }
        if (step == 3) {
            return new ListMessage();
        }
        if (step == 4) {
            return new ListMessageBuilder();
        }
        if (step != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public static ListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getName() {
        return this.name;
    }

    public final List getItems() {
        return this.items;
    }
}
