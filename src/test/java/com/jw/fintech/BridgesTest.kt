/*
 * Robolectric tests of the Sender and CheckEnvironment JavaScript interfaces that the main
 * activity registers on its WebView. Each interface is fetched from the shadow WebView after
 * launchMain.
 */
package com.jw.fintech

import com.jw.fintech.bean.ReceiveItem
import com.jw.fintech.webview.EnvironmentResultCallback
import com.jw.fintech.webview.FinTechCheckEnvironment
import com.jw.fintech.webview.FinTechSender
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BridgesTest : LaunchesMain() {

    @Test
    fun senderOpensTheResultScreenWithThePostedItem() {
        val activity = launchMain()
        val sender = shadowOf(activity.getWebView()).getJavascriptInterface("Sender") as FinTechSender

        sender.postMessage("""{"url":"https://pay.example/a","valueType":2}""")
        // This message has no valueType, and the expected item below gets 0.
        sender.postMessage("""{"url":"https://pay.example/b"}""")

        // Pops two started intents; each must target WebViewResultActivity, and its item is read
        // from MAIN_EXTRA.
        val items = List(2) {
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(WebViewResultActivity::class.java.name, started.component!!.className)
            started.getParcelableExtra("MAIN_EXTRA", ReceiveItem::class.java)
        }
        // The newest start comes first.
        assertEquals(listOf(ReceiveItem("https://pay.example/b", 0), ReceiveItem("https://pay.example/a", 2)), items)
    }

    @Test
    fun checkEnvironmentEvaluatesThePageScript() {
        val webView = launchMain().getWebView()
        val environment = shadowOf(webView).getJavascriptInterface("CheckEnvironment") as FinTechCheckEnvironment

        // postMessage posts this to the WebView's handler, which Robolectric's WebView does not have.
        FinTechCheckEnvironment.runPostMessage(environment)

        // The interface evaluates exactly this script, with a callback whose kind is 0.
        assertEquals("onCheckEnvironment()", shadowOf(webView).lastEvaluatedJavascript)
        assertEquals(0, (shadowOf(webView).lastEvaluatedJavascriptCallback as EnvironmentResultCallback).kind)
    }
}
