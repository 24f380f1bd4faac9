/*
 * Message type holding a status, a nested ProfileConfig, a description and three flags, with
 * presence tracked by bits in bitField0. A shared default instance is registered with BaseMessage
 * on class load and also backs newBuilder.
 */
package unnamed;

public final class ProfileMessage extends BaseMessage implements ReadableMessage {
    private static final ProfileMessage DEFAULT_INSTANCE = new ProfileMessage();
    /**
     * Bits used here: 1 marks status, 2 description, 32 config.
     */
    private int bitField0;
    private int status;
    private ProfileConfig config;
    private String description = "";
    private boolean enabled;
    private boolean verbose;
    private boolean debug;

    static {
        BaseMessage.registerDefault(ProfileMessage.class, DEFAULT_INSTANCE);
    }

    public static ProfileMessageBuilder newBuilder() {
        // Relies on createBuilder on the default instance returning a ProfileMessageBuilder; the
        // cast throws otherwise.
        return (ProfileMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    // Dispatches on the requested operation: initialization flag, schema info, new instance, builder or default instance.
    @Override
    public final Object dynamicMethod(int method, Object firstArg, Object secondArg) {
        // For example code 3 gives step 2 and returns schema info built on the default instance;
        // codes other than 1 and 3 to 6 return null.
        int step = method - 1;
        if (step == 0) {
            return (byte) 1;
        }
        if (step == 2) {
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
        }
        if (step == 3) {
            return new ProfileMessage();
        }
        if (step == 4) {
            return new ProfileMessageBuilder(null);
        }
        if (step != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public final ProfileConfig getConfig() {
        ProfileConfig config = this.config;
        // An unset config reads as ProfileConfig's default instance, so callers never get null
        // here; hasConfig is the way to ask whether one is present.
        return config == null ? ProfileConfig.getDefaultInstance() : config;
    }

    public static ProfileMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setDescription(ProfileMessage profileMessage, String str) {
        // For example a bitField0 of 1 becomes 3: status stays marked and description is now
        // marked as well.
        profileMessage.bitField0 |= 2;
        profileMessage.description = str;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getDescription() {
        return this.description;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean isVerbose() {
        return this.verbose;
    }

    public final boolean isDebug() {
        return this.debug;
    }

    public final boolean hasStatus() {
        return (this.bitField0 & 1) != 0;
    }

    public final boolean hasConfig() {
        return (this.bitField0 & 32) != 0;
    }
}
