/*
 * Provides the list of runtime permissions the app works with.
 */
package unnamed

/**
 * The runtime permissions the app asks for.
 */
interface PermissionProvider {
    val permissions: List<Permission>
}
