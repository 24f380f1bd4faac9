/*
 * Sealed modal state for the partner change search, whose only case wraps a web view's state.
 */
package com.ixratia.groundio.architecture.screens.home.profile.settings.partner.search

import androidx.annotation.Keep

import com.ixratia.groundio.architecture.screens.webview.WebViewState

@Keep
sealed class PartnerChangeSearchModalState {
    @Keep
    data class Onboarding(val webViewState: WebViewState) : PartnerChangeSearchModalState()
}
