/*
 * Links a permission to the action that requests it and maps a read permission state to the action
 * that reports it.
 */
package unnamed

/**
 * Ties a permission to the action that requests it and to the action that reports its state.
 */
interface PermissionHandler {
    val permission: Permission

    val request: PermissionAction

    fun result(state: PermissionState2): Action
}
