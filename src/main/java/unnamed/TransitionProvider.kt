/*
 * Provider whose single method returns a PermissionRequestItem or null.
 */
package unnamed

interface TransitionProvider : ProviderMarker {

    fun getTransition(): PermissionRequestItem?
}
