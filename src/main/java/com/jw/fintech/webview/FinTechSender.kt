package com.jw.fintech.webview

import core.StateHolder

import android.webkit.JavascriptInterface

class FinTechSender(private val onSender: (String) -> Unit) {
    @JavascriptInterface
    fun postMessage(json: String) {
        // The message is built, but the logger call only receives the arguments
        "收到 Sender json: $json"
        StateHolder.log()
        // The raw message is forwarded unchanged. No parsing or validation happens here.
        onSender(json)
    }
}
