/*
 * Turns a grant result into a PermissionChanged action for its fixed permission and hands it to
 * dispatch.
 */
package unnamed

class PermissionCallback(private val dispatch: (Action) -> Unit, private val permission: Permission) : (Boolean) -> Unit {
    override operator fun invoke(granted: Boolean) {
        dispatch(PermissionChanged(permission, granted));
    }
}
