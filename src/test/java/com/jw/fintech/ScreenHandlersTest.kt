/*
 * Exercises the callbacks MainActivity installs on its WebView, reached through the Robolectric
 * shadow's webChromeClient, webViewClient and downloadListener rather than through a loaded page.
 * Each test feeds one callback a hand-made event, then checks the visible effect: log files
 * written, content resolver inserts, DownloadManager requests, started activities, toasts and
 * runtime permission requests. The base class leaves the main looper idle after every test.
 */
package com.jw.fintech

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.http.SslError
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class ScreenHandlersTest : LaunchesMain() {
    /**
     * JUnit builds a new instance of the class for each test method, so every test gets its own
     * freshly launched activity.
     */
    private val activity = launchMain()
    private val webView = activity.getWebView()
    private val chrome = shadowOf(webView).webChromeClient
    private val client = shadowOf(webView).webViewClient

    @Test
    fun consoleMessagesAreAppendedToTodaysLog() {
        chrome.onConsoleMessage(ConsoleMessage("first", "page.js", 1, ConsoleMessage.MessageLevel.LOG))
        chrome.onConsoleMessage(ConsoleMessage("second", "page.js", 2, ConsoleMessage.MessageLevel.LOG))

        // The file name starts with LocalDate.now(), so the test reads the file the activity just
        // wrote as long as the day does not change mid-test.
        val log = File(activity.filesDir, "${LocalDate.now()}DebugLog.txt").readText()
        // Each line starts with a bracketed stamp of date, time, some text in parentheses and
        // 1.0.0; the non-greedy .+? stops at the first ") 1.0.0]".
        val stamp = """\[\d{4}-\d{2}-\d{2} \d{2}:\d{2}:\d{2} \(.+?\) 1\.0\.0\]"""
        // matches() must cover the whole file, so the two messages must be its only content, in
        // call order, each ending in a newline; passing log as the message prints the file on
        // failure.
        assertTrue(log, Regex("$stamp first\n$stamp second\n").matches(log))
    }

    @Test
    fun base64PngIsSavedToPictures() {
        // The bytes only need to come back unchanged from the saved stream.
        val png = byteArrayOf(-119, 80, 78, 71, 1, 2, 3)
        val resolver = shadowOf(activity.contentResolver)
        val saved = ByteArrayOutputStream()
        // The resolver numbers inserted rows from 1.
        resolver.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), saved)

        // NO_WRAP keeps the encoded payload free of line breaks inside the URL.
        val url = "data:image/png;base64," + Base64.encodeToString(png, Base64.NO_WRAP)
        // A data: URL, so the save goes through the content resolver rather than DownloadManager.
        shadowOf(webView).downloadListener.onDownloadStart(url, "agent", "", "image/png", 7)

        // single() also proves that exactly one row was inserted.
        val values = resolver.insertStatements.single().contentValues
        assertEquals("image/png", values.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        assertEquals("Pictures", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertArrayEquals(png, saved.toByteArray())
        assertEquals("Save QRCode Finish.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun otherDownloadsGoToDownloadManagerWithCookieAndAgent() {
        val url = "https://pay.example/files/report.pdf"
        // Set on the global CookieManager for the download url, so the request must carry it as a
        // header.
        CookieManager.getInstance().setCookie(url, "session=9")
        shadowOf(webView).downloadListener.onDownloadStart(url, "TestAgent", "attachment; filename=\"report.pdf\"", "application/pdf", 10)

        val manager = shadowOf(activity.getSystemService(DownloadManager::class.java))
        // The test does not know the request id, so it probes ids 0 to 9 and takes the first that
        // has a request.
        val request = shadowOf((0L..9L).firstNotNullOf { manager.getRequest(it) })
        assertEquals(Uri.parse(url), request.uri)
        // The title is the filename taken from the Content-Disposition argument.
        assertEquals("report.pdf", request.title)
        assertEquals("application/pdf", request.mimeType)
        // Order matters: the cookie header first, then User-Agent taken from the listener's
        // userAgent argument.
        assertEquals(listOf("cookie" to "session=9", "User-Agent" to "TestAgent"), request.requestHeaders.map { it.first to it.second })
        assertEquals("Downloading File", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun blobDownloadIsDeclinedWithAToast() {
        // A blob: URL is declined and nothing is handed to DownloadManager.
        shadowOf(webView).downloadListener.onDownloadStart("blob:http://localhost/5f1c", "agent", "", "application/pdf", 10)
        assertEquals("Cannot download this file", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pickedDocumentReachesThePageAsACachedCopy() {
        val picked = Uri.parse("content://docs.example/document/receipt.txt")
        // Registered before the pick so the activity can read the picked document when it makes
        // its copy.
        shadowOf(activity.contentResolver).registerInputStream(picked, "receipt".byteInputStream())
        val received = mutableListOf<Array<Uri>?>()

        // true tells the WebView the handler will answer the callback; the lambda collects what
        // the page would receive.
        assertTrue(chrome.onShowFileChooser(webView, { received += it }, chooserParams(arrayOf("image/*", ".txt"))))
        val launched = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, launched.action)
        assertTrue(launched.hasCategory(Intent.CATEGORY_OPENABLE))
        assertArrayEquals(arrayOf("image/*", "text/plain"), launched.getStringArrayExtra(Intent.EXTRA_MIME_TYPES))
        // Delivers the result to the activity as if the picker had returned this uri.
        shadowOf(activity).receiveResult(launched, Activity.RESULT_OK, Intent().setData(picked))

        // single() twice: the callback ran once, with exactly one uri.
        val copy = received.single()!!.single()
        // The page gets a file: uri to a copy, not the content: uri that was picked, and the copy
        // holds the same bytes.
        assertEquals("file", copy.scheme)
        assertEquals("receipt", File(copy.path!!).readText())
    }

    @Test
    fun cancelledOrUnreadablePickGivesThePageNull() {
        val received = mutableListOf<Array<Uri>?>()
        // When createIntent() returns an intent, that intent is launched unchanged instead of one
        // the activity builds.
        val ownIntent = Intent(Intent.ACTION_GET_CONTENT)
        chrome.onShowFileChooser(webView, { received += it }, chooserParams(arrayOf(""), ownIntent))
        val launched = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(ownIntent, launched)
        // A cancelled pick must still answer the callback, with null.
        shadowOf(activity).receiveResult(launched, Activity.RESULT_CANCELED, null)

        val unreadable = Uri.parse("content://docs.example/document/broken")
        // A stream whose first read throws, so copying the picked document fails.
        shadowOf(activity.contentResolver).registerInputStreamSupplier(unreadable) {
            object : InputStream() {
                override fun read(): Int = throw IOException("unreadable")
            }
        }
        chrome.onShowFileChooser(webView, { received += it }, chooserParams(arrayOf("text/plain")))
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(unreadable))

        // Both the cancel and the failed copy reach the page as null.
        assertEquals(listOf<Array<Uri>?>(null, null), received)
    }

    @Test
    fun missingPickerShowsAToastAndDeclines() {
        // With checkActivities(true), starting an intent that no activity resolves fails, here the
        // document picker.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        // The handler returns false to decline the chooser and shows a toast instead.
        assertFalse(chrome.onShowFileChooser(webView, {}, chooserParams(arrayOf("text/plain"))))
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("FileChooser error"))
    }

    @Test
    fun pagePermissionFollowsTheRuntimeAnswer() {
        // The fake records whatever the handler grants or denies.
        val granted = FakePermissionRequest(PermissionRequest.RESOURCE_AUDIO_CAPTURE)
        chrome.onPermissionRequest(granted)
        // The page's audio resource is turned into a RECORD_AUDIO runtime request;
        // answerPermission checks that and returns the grant.
        answerPermission(Manifest.permission.RECORD_AUDIO, PackageManager.PERMISSION_GRANTED)
        assertArrayEquals(arrayOf(PermissionRequest.RESOURCE_AUDIO_CAPTURE), granted.granted)

        val refused = FakePermissionRequest(PermissionRequest.RESOURCE_VIDEO_CAPTURE)
        chrome.onPermissionRequest(refused)
        // Video capture maps to CAMERA; a denied answer calls deny() and grants nothing.
        answerPermission(Manifest.permission.CAMERA, PackageManager.PERMISSION_DENIED)
        assertTrue(refused.denied)
        assertNull(refused.granted)
    }

    @Test
    fun urlsOutsideTheWebGoToApps() {
        // An https url stays in the WebView: false lets it load, and no activity is started.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://pay.example/next")))
        assertNull(shadowOf(activity).nextStartedActivity)

        // Other schemes start an ACTION_VIEW intent and return true so the WebView does not load
        // them; intents are compared through toUri(0) because Intent has no value equality.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("tel:123")))
        assertEquals(Intent(Intent.ACTION_VIEW, Uri.parse("tel:123")).toUri(0), shadowOf(activity).nextStartedActivity.toUri(0))

        // An intent: URL naming a component is parsed and started as that activity.
        client.shouldOverrideUrlLoading(webView, request("intent:#Intent;component=com.jw.fintech/.WebViewResultActivity;end"))
        assertEquals(WebViewResultActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        client.shouldOverrideUrlLoading(webView, request("intent://scan#Intent;scheme=pay;package=com.pay.app;end"))
        assertEquals(Uri.parse("market://details?id=com.pay.app"), shadowOf(activity).nextStartedActivity.data)

        // With S.browser_fallback_url set, its percent-decoded value is opened instead of the
        // store page.
        client.shouldOverrideUrlLoading(webView, request("intent://scan#Intent;scheme=pay;package=com.pay.app;S.browser_fallback_url=https%3A%2F%2Fpay.example%2Fget;end"))
        assertEquals(Uri.parse("https://pay.example/get"), shadowOf(activity).nextStartedActivity.data)

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        // Even when no activity can open the scheme, the url is reported as handled, so the
        // WebView does not try to load it.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("unknown-scheme:x")))
    }

    @Test
    fun sslErrorNewWindowAndFullscreenView() {
        var cancelled = false
        // Only cancel() is overridden, so the test passes only if the handler cancels, here with a
        // null SslError.
        client.onReceivedSslError(webView, object : SslErrorHandler() {
            override fun cancel() {
                cancelled = true
            }
        }, null as SslError?)
        assertTrue(cancelled)

        var sent: Any? = null
        val transport = webView.WebViewTransport()
        // This handler stands in for the WebView's own: the message carries a WebViewTransport,
        // and whatever the chrome client sends back arrives as obj.
        val message = Message.obtain(Handler(Looper.getMainLooper()) { sent = it.obj; true }, 1, transport)
        // true means a new window is being created; idling the looper then delivers the sent
        // message.
        assertTrue(chrome.onCreateWindow(webView, false, true, message))
        shadowOf(Looper.getMainLooper()).idle()
        // The chrome client put a new WebView in the transport and sent that same transport back.
        assertNotNull(transport.webView)
        assertEquals(transport, sent)

        val fullscreen = View(activity)
        // The custom view is attached only after the looper runs, hence the idle before the check.
        chrome.onShowCustomView(fullscreen, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fullscreen.isAttachedToWindow)
        chrome.onHideCustomView()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(fullscreen.isAttachedToWindow)
    }

    /**
     * Reads the last permission request the activity made, checks it asked for exactly this
     * permission, then feeds the answer back through onRequestPermissionsResult with the same
     * request code.
     */
    private fun answerPermission(permission: String, result: Int) {
        val asked = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(permission), asked.requestedPermissions)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(result))
    }

    /**
     * A main-frame GET with a gesture; only the url differs between calls.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * A null createIntent() result lets the activity build its own ACTION_OPEN_DOCUMENT intent,
     * while a non-null one is launched as it is.
     */
    private fun chooserParams(accept: Array<String>, intent: Intent? = null) = object : WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = accept
        override fun isCaptureEnabled() = false
        override fun getTitle(): CharSequence? = null
        override fun getFilenameHint(): String? = null
        override fun createIntent() = intent
    }

    /**
     * granted stays null until grant() runs, which lets a test tell a grant from a deny.
     */
    private class FakePermissionRequest(private val resource: String) : PermissionRequest() {
        var granted: Array<String>? = null
        var denied = false
        override fun getOrigin(): Uri = Uri.parse("https://pay.example/")
        override fun getResources() = arrayOf(resource)
        override fun grant(resources: Array<String>) {
            granted = resources
        }
        override fun deny() {
            denied = true
        }
    }
}
