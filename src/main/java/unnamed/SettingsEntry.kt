package unnamed

/**
 * A settings entry that a [SettingsProvider] supplies.
 */
interface SettingsEntry
