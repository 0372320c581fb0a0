package com.jw.fintech.webview

import C.q0_2

import android.webkit.JavascriptInterface

import b2.k_2

class FinTechSender(private val onSender: k_2<String?, Unit>) {
    @JavascriptInterface
    fun postMessage(json: String) {
        // The message is built, but the logger call only receives the arguments
        "收到 Sender json: $json"
        q0_2.J(arrayOf<Any>())
        // The raw message is forwarded unchanged. No parsing or validation happens here.
        onSender.x(json)
    }
}
