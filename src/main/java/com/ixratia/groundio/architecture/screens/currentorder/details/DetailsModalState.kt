/*
 * Which modal the details screen shows: the passenger photo, legal info held as a WebViewState, or
 * chat.
 */
package com.ixratia.groundio.architecture.screens.currentorder.details

import androidx.annotation.Keep
import com.ixratia.groundio.architecture.screens.webview.WebViewState
import unnamed.ModalState

@Keep
sealed class DetailsModalState {
    @Keep object PassengerPhoto : DetailsModalState()
    @Keep data class LegalInfo(val webViewState: WebViewState) : DetailsModalState()
    /**
     * modalState is null when Chat is built without one.
     */
    @Keep data class Chat(val modalState: ModalState? = null) : DetailsModalState()

    override fun toString() =
        javaClass.simpleName
}
