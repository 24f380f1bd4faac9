/*
 * Middleware that turns external-activity actions into Android intents for camera capture, gallery
 * picking, opening URLs, sharing and dialing, and turns activity results back into result actions.
 * handle casts the action and state, then branches on the action. Opening the camera first checks
 * the camera permission held in state, and a later granted permission result launches the camera
 * again if a camera screen is in state. launchCamera and the result branch both call
 * CameraFiles.getOutputFile to locate the photo. handle returns true for most handled branches,
 * and false for opening the gallery, dialing, permission results and unmatched actions.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri

import androidx.core.content.FileProvider

import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.actionsheet.ActionSheetAction
import com.ixratia.groundio.architecture.externalactivity.ExternalActivityAction
import com.ixratia.groundio.architecture.externalactivity.ExternalActivityResultAction
import com.ixratia.groundio.architecture.permission.PermissionStateAction
import com.ixratia.groundio.architecture.popup.PopupAction

import java.io.File

public class ExternalActionHandler(public val activity: Activity) : Middleware2<Action2, State> {
    /**
     * An AppSingleton is created only when none exists, so building more handlers keeps the first
     * instance.
     */
    init {
        if (AppSingleton.Companion.getInstance() == null) {
            AppSingleton.Companion.setInstance(AppSingleton(activity, null))
        }
    }

    public override fun start() {}

    public override fun stop() {}

    public fun launchCamera() {
        // The camera app is told to write the photo to this FileProvider Uri through the output
        // extra.
        val photoUri: Uri = FileProvider.getUriForFile(this.activity, "com.ixratia.groundio.camera", CameraFiles.getOutputFile(this.activity))
        val intent: Intent = Intent().setAction("android.media.action.IMAGE_CAPTURE").putExtra("output", photoUri).addFlags(2)
        val packageManager: PackageManager = this.activity.getPackageManager()
        // Each activity that can handle the capture intent is granted access to the photo Uri; if
        // the list is empty, a no-camera message popup is shown instead.
        val resInfoList: List<ResolveInfo> = packageManager.queryIntentActivities(intent, 65536)
        for (it: ResolveInfo in resInfoList) {
            val packageName: String = it.activityInfo.packageName
            this.activity.grantUriPermission(packageName, photoUri, 3)
        }
        if (resInfoList.isNotEmpty()) {
            // The same request code is matched in the ParserResult branch to recognise the camera
            // result.
            this.activity.startActivityForResult(intent, RequestCodes.get(1))
        } else {
            val activity2: Activity = this.activity
            val message: String = activity2.getString(R.string.dialog_parking_no_camera_app)
            ActionDispatcher2.dispatch(PopupAction.ShowMessage(null, message, null, true))
        }
    }

    public override fun handle(action: Action2, state: State): Boolean {
        // Precondition: only ExternalActivityEvent actions and ApplicationState may be passed; any
        // other type throws ClassCastException here.
        val action_: ExternalActivityEvent = action as ExternalActivityEvent
        val state_: ApplicationState = state as ApplicationState
        if (action_ == ExternalActivityAction.OpenCamera) {
            val openCamera: () -> Unit = { this.launchCamera() }
            val camera: PermissionState2 = state_.permissionState.camera
            // Granted opens the camera; NotGranted with a rationale shows the action sheet and
            // without one dispatches the permission request; any other permission state does
            // nothing, yet the branch still returns true.
            if (camera == PermissionState2.Granted) {
                openCamera.invoke()
            } else {
                if (camera is PermissionState2.NotGranted) {
                    val showRationale: Boolean = camera.showRationale
                    if (showRationale) {
                        ActionDispatcher2.dispatch(ActionSheetAction.CameraPermission(false))
                    } else {
                        ActionDispatcher2.dispatch(PermissionAction.CameraPermissionAction)
                    }
                }
            }
            return true
        } else if (action_ == ExternalActivityAction.OpenGallery) {
            val pickImageIntent: Intent = Intent()
            pickImageIntent.setAction("android.intent.action.GET_CONTENT")
            pickImageIntent.setType("image/*")
            this.activity.startActivityForResult(pickImageIntent, RequestCodes.get(2))
            return false
        } else if (action_ is ExternalActivityAction.ParserResult) {
            val actionCode_: Int = action_.requestCode
            val resultCode_: Int = action_.resultCode
            val data_: Intent? = action_.data
            // A cancelled or failed camera result gives success false, so the file reported below
            // is null.
            val success: Boolean = resultCode_ == -1
            if (actionCode_ == RequestCodes.get(1)) {
                val file: File? = if (success) CameraFiles.getOutputFile(this.activity) else null
                ActionDispatcher2.dispatch(ExternalActivityResultAction.OpenCameraResult(success, file))
                return true
            } else if (actionCode_ != RequestCodes.get(2)) {
                return true
            } else {
                // The picked Uri is null whenever the result intent is null, even if success is
                // true.
                val photoUri: Uri? = data_?.data
                ActionDispatcher2.dispatch(ExternalActivityResultAction.OpenGalleryResult(success, photoUri))
            }
            return true
        } else if (action_ is ExternalActivityAction.OpenUrl) {
            val parsedUri: Uri
            // The url may be a String used as is, or an Int resource id resolved through
            // getString; any other type throws IllegalStateException.
            val urlArg: Any? = action_.url
            if (urlArg is String) {
                parsedUri = Uri.parse(urlArg)
            } else if (urlArg is Int) {
                parsedUri = Uri.parse(this.activity.getString(urlArg))
            } else {
                error("unsupported type")
            }
            // Params are appended as query parameters in list order, so a base of page with the
            // pair (a, 1) becomes page?a=1.
            if (action_.params.isNotEmpty()) {
                val uriBuilder: Uri.Builder = parsedUri.buildUpon()
                for ((first, second) in action_.params) {
                    uriBuilder.appendQueryParameter(first, second)
                }
                val parsedUri_: Uri = uriBuilder.build()
                val urlIntent: Intent = Intent("android.intent.action.VIEW", parsedUri_)
                this.activity.startActivity(urlIntent) //show url in browser
                return true
            }
            val urlIntent: Intent = Intent("android.intent.action.VIEW", parsedUri)
            this.activity.startActivity(urlIntent) //show url in browser
            return true
        } else if (action_ is ExternalActivityAction.Share) {
            val data: Uri = action_.uri
            val title_: String? = action_.title
            val type: String? = action_.type
            val shareIntent: Intent = Intent("android.intent.action.SEND")
            shareIntent.setType(type)
            // The Uri is set both as data and as the stream extra, and the chooser title may be
            // null.
            shareIntent.setData(data)
            shareIntent.putExtra("android.intent.extra.STREAM", data)
            shareIntent.addFlags(1)
            val intent: Intent = Intent.createChooser(shareIntent, title_)
            this.activity.startActivity(intent)
            return true
        } else if (action_ is ExternalActivityAction.TryDialPhone) {
            val phone: String = action_.phone
            val context: Context = this.activity
            val dialIntent: Intent = Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone))
            // Dialing starts only if some activity can resolve the intent; otherwise nothing
            // happens and handle returns false.
            if (IntentResolver.isResolvable(dialIntent, context)) {
                context.startActivity(dialIntent)
            }
        } else if (action_ is PermissionStateAction.CameraResult) {
            // The camera is relaunched only when permission is granted and a camera screen state
            // is present.
            if (action_.result == PermissionState2.Granted && StateSelectors.cameraScreenState(state_) != null) {
                this.launchCamera()
            }
        }
        return false
    }
}
