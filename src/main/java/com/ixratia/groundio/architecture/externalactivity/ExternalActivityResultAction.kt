/*
 * Carries the camera and gallery outcomes back as Action2 values, each pairing an ok flag with a
 * nullable File or Uri; only the camera result is also LifecycleAware.
 */
package com.ixratia.groundio.architecture.externalactivity

import android.net.Uri
import androidx.annotation.Keep
import java.io.File
import unnamed.Action2
import unnamed.ExternalResult
import unnamed.LifecycleAware

@Keep
sealed class ExternalActivityResultAction : Action2 {

    // region with result
    @Keep data class OpenCameraResult(
        val ok: Boolean,
        val photoFile: File?
    ) : ExternalActivityResultAction(), ExternalResult, LifecycleAware

    @Keep data class OpenGalleryResult(
        val ok: Boolean,
        val photo: Uri?
    ) : ExternalActivityResultAction(), ExternalResult
    // endregion
}
