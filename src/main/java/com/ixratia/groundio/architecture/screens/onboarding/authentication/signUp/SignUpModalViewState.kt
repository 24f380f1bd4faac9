/*
 * Describes what the sign-up modal renders; its only state wraps a web view configuration.
 */
package com.ixratia.groundio.architecture.screens.onboarding.authentication.signUp

import androidx.annotation.Keep

import com.ixratia.groundio.architecture.screens.webview.WebViewState

sealed class SignUpModalViewState {
    @Keep
    data class OnBoarding(val webViewState: WebViewState) : SignUpModalViewState()
}
