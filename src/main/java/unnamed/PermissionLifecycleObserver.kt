/*
 * Hooks permission registration into a lifecycle: registration runs in onCreate, so it is done
 * before any launch.
 */
package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Registers its permission requests when the owner is created and launches them on demand.
 */
interface PermissionLifecycleObserver : DefaultLifecycleObserver {

    fun register(owner: LifecycleOwner)

    fun launch(permissionsRequest: PermissionRequestItem)

    /**
     * Registering in onCreate matters because activity result launchers must be registered before
     * the owner is started.
     */
    override fun onCreate(owner: LifecycleOwner) = register(owner)
}
