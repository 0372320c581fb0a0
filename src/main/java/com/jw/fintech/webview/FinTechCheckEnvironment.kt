/*
 * Page bridge that, on postMessage, runs onCheckEnvironment() in the page and hands the result to
 * an EnvironmentResultCallback.
 */
package com.jw.fintech.webview

import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebView

class FinTechCheckEnvironment(private val webView: WebView) {
    @JavascriptInterface
    fun postMessage(json: String) {
        // Bridge calls arrive off the UI thread, but evaluateJavascript must run on the WebView's
        // thread, hence the post.
        webView.handler.post {
            runPostMessage(this)
        }
    }

    @Suppress("EmptyMethod")
    companion object {
        fun runPostMessage(environment: FinTechCheckEnvironment) {
            @Suppress("UNCHECKED_CAST")
            environment.webView.evaluateJavascript("onCheckEnvironment()", EnvironmentResultCallback(0) as ValueCallback<String>)
        }

        // The script result is ignored
        @JvmStatic
        fun onEvaluateResult(result: String) {

        }
    }
}
