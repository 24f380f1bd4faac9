/*
 * Wraps permission outcomes as actions: four single-permission results each carrying one state,
 * plus a bulk update mapping permissions to states.
 */
package com.ixratia.groundio.architecture.permission

import androidx.annotation.Keep
import unnamed.Action2
import unnamed.CameraResultMarker
import unnamed.Permission
import unnamed.PermissionResult
import unnamed.PermissionState2

/**
 *  Represents actions for permission state.
 */
sealed class PermissionStateAction : Action2 {
    @Keep
    data class LocationResult(val result: PermissionState2) : PermissionStateAction(), PermissionResult

    @Keep
    data class BackgroundLocationResult(val result: PermissionState2) : PermissionStateAction(),
        PermissionResult

    @Keep
    data class StorageResult(val result: PermissionState2) : PermissionStateAction(), PermissionResult

    /**
     * Only this result also carries the camera-result marker.
     */
    @Keep
    data class CameraResult(val result: PermissionState2) : PermissionStateAction(), PermissionResult, CameraResultMarker

    /**
     * Unlike the four results, this action is not tagged as a permission result.
     */
    @Keep
    data class Update(val permissions: Map<Permission, PermissionState2>) : PermissionStateAction()

}
