/*
 * Holds one shared Preferences, built from ProviderDefaults.DEFAULT and exposed to Java as a
 * static field.
 */
package unnamed

/**
 * The supplier of the onboarding flag, read as `ProvidedValues.INSTANCE.get().value()`.
 */
object ProvidedValues {
    @JvmField
    val INSTANCE = Preferences(ProviderDefaults.DEFAULT)
}
