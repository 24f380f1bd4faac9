/*
 * Registers a fixed list of permission requests with an activity result registry, then launches
 * one of them on demand. register must run with the lifecycle owner before launch, so each request
 * is registered.
 */
package com.ixratia.commons.permission

import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.LifecycleOwner
import unnamed.PermissionLifecycleObserver
import unnamed.PermissionRequestItem

class PermissionResultHandler constructor(
    private val permissionRequests: List<PermissionRequestItem>,
    private val activityResultRegistry: ActivityResultRegistry
) : PermissionLifecycleObserver {

    override fun register(owner: LifecycleOwner) {
        for (permissionRequest in permissionRequests) {
            permissionRequest.register(activityResultRegistry, owner)
        }
    }

    override fun launch(permissionsRequest: PermissionRequestItem) {
        // Matches by equality; a request missing from the list throws IllegalStateException.
        permissionRequests.find { it == permissionsRequest }?.launch()
            ?: error("PermissionRequest $permissionsRequest is not registered in onCreate()")
    }
}
