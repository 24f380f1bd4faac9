package unnamed

/** A watched permission was granted or taken back. */
data class PermissionChanged(val permission: Permission, val granted: Boolean) : Action
