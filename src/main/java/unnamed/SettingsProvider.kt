package unnamed

/**
 * Value provider for settings entries; it declares no members of its own.
 */
class SettingsProvider : ValueProvider<SettingsEntry>
