/*
 * Defines the requests this code sends to other activities as ExternalAction cases, grouped into
 * those needing no result (share, open a URL, dial) and those with a result (camera, gallery),
 * plus ParserResult holding the raw request code, result code and Intent. Cases mix in
 * PopupActionProvider, UrlAction or SimpleAction to choose how they are treated.
 */
package com.ixratia.groundio.architecture.externalactivity

import android.content.Intent
import android.net.Uri
import androidx.annotation.Keep
import com.ixratia.groundio.architecture.popup.PopupActionType
import unnamed.ExternalAction
import unnamed.Masking
import unnamed.PopupActionProvider
import unnamed.SimpleAction
import unnamed.State
import unnamed.UrlAction

@Keep
sealed class ExternalActivityAction : ExternalAction {

    // region without result
    @Keep data class Share(
        val uri: Uri,
        val title: String?,
        val type: String
    ) : ExternalActivityAction(), PopupActionProvider {

        /**
         * Each Share gets its own Close() instance as its popup reaction.
         */
        override val popupAction: PopupActionType = PopupActionType.Close()

        // Runs the default check for its side effects, but always handles the share.
        override fun shouldHandle(state: State): Boolean {
            super.shouldHandle(state)
            return true
        }
    }

    @Keep data class OpenUrl(
        val url: Any,
        val params: Map<String, String>
    ) : ExternalActivityAction(), UrlAction

    @Keep data class TryDialPhone(
        val phone: String
    ) : ExternalActivityAction(), SimpleAction {
        /**
         * Keeps the raw phone number out of the string by passing it through Masking.mask with 0
         * and 2.
         */
        override fun toString() = "${TryDialPhone::class.java.simpleName}(${Masking.mask(phone, 0, 2)})"
    }

    // endregion

    // region with result
    @Keep object OpenCamera : ExternalActivityAction(), SimpleAction

    @Keep object OpenGallery : ExternalActivityAction(), SimpleAction

    @Keep data class ParserResult(
        val requestCode: Int,
        val resultCode: Int,
        val data: Intent?
    ) : ExternalActivityAction() {
        override fun toString() = "ParserResult(requestCode=$requestCode, resultCode=$resultCode, data=$data)"
    }
    // endregion
}
