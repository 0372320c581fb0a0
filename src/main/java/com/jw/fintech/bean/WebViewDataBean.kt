/*
 * Pairs a WebView with a value type that may be null.
 */
package com.jw.fintech.bean

import android.webkit.WebView

data class WebViewDataBean(
    val webView: WebView,
    val valueType: Int?
)
