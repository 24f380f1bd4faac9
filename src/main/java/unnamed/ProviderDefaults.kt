/*
 * Holds the compile-time constant zero, which seeds the Preferences in ProvidedValues.
 */
package unnamed

/**
 * The default the onboarding flag starts from.
 */
object ProviderDefaults {
    const val DEFAULT = 0L
}
