/*
 * isFeatureEnabled takes no feature name; it returns what requiresBackgroundLocationPermission()
 * answers.
 */
package unnamed

/**
 * Background location is a permission of its own only where the platform asks for it separately.
 */
object FeatureManager {
    fun isFeatureEnabled(): Boolean = requiresBackgroundLocationPermission()
}
