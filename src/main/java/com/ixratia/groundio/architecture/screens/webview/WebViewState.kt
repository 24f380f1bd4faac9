/*
 * Holds the settings for showing a web page; every field has a default, so WebViewState() needs no
 * arguments.
 */
package com.ixratia.groundio.architecture.screens.webview

import androidx.annotation.Keep

import unnamed.Action
import unnamed.Url

@Keep
data class WebViewState(
    val url: Url? = null,
    val requireAccessToken: Boolean = false,
    val permanentTitle: Int? = null,
    val navigationAction: Action? = null,
    val navigationTextRes: Int? = null
)
