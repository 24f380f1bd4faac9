/*
 * Records every permission state action as an informational breadcrumb in the error reporter.
 */
package unnamed

import com.ixratia.groundio.architecture.permission.PermissionStateAction

/**
 * Leaves each permission result in the log.
 */
class PermissionStateHandler : (PermissionStateAction) -> Unit {
    override fun invoke(action: PermissionStateAction) {
        ErrorReporter.info("breadcrumb: %s", action)
    }
}
