/*
 * Abstract value provider base whose values are SettingsEntry instances.
 */
package unnamed

abstract class SettingsProvider : ValueProvider<SettingsEntry>
