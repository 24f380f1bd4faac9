package com.ixratia.groundio.architecture.permission

import androidx.annotation.Keep
import unnamed.PermissionState2
import unnamed.requiresBackgroundLocationPermission

/**
 * Every permission starts not granted with false, except background location where the platform
 * grants it implicitly.
 */
@Keep
data class PermissionState(
    val location: PermissionState2 = PermissionState2.NotGranted(false),
    // Background location only needs its own grant where the platform asks for it separately
    val backgroundLocation: PermissionState2 = if (requiresBackgroundLocationPermission()) PermissionState2.NotGranted(false) else PermissionState2.Granted,
    val storage: PermissionState2 = PermissionState2.NotGranted(false),
    val camera: PermissionState2 = PermissionState2.NotGranted(false)
)
