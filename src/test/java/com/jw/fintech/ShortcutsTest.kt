/*
 * Starts MainActivity with the "shortcut_id" and "shortcut_log" extras its launcher shortcuts
 * carry and checks the actions they trigger: clearing the WebView cache, history and cookies, or
 * zipping the console log files and offering the zip through a share chooser. It also covers a
 * shortcut that reaches a running instance through onNewIntent, and a recreation that must not
 * repeat the action.
 */
package com.jw.fintech

import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
class ShortcutsTest : LaunchesMain() {
    /**
     * The url MainActivity loads; a cookie set on it shows whether the clear also removes cookies.
     */
    private val site = "http://localhost/"

    @Test
    fun clearCacheRunsOnlyForTheStaticExtra() {
        val cookies = CookieManager.getInstance()
        cookies.setCookie(site, "session=1")
        // A value other than "static", here "other", triggers nothing: no cache clear and the
        // cookie stays.
        val other = launchMain("shortcut_id" to "other")
        assertFalse(shadowOf(other.getWebView()).wasClearCacheCalled())
        assertNotNull(cookies.getCookie(site))

        val webView = launchMain("shortcut_id" to "static").getWebView()
        assertTrue(shadowOf(webView).wasClearCacheCalled())
        assertTrue(shadowOf(webView).wasClearHistoryCalled())
        // After the "static" launch the cookie is gone as well.
        assertNull(cookies.getCookie(site))
    }

    @Test
    fun exportLogZipsTheConsoleLogsAndSharesTheZip() {
        val files = RuntimeEnvironment.getApplication().filesDir
        File(files, "2026-12-01DebugLog.txt").writeText("first day")
        File(files, "2026-12-02DebugLog.txt").writeText("second day")
        File(files, "notes.txt").writeText("not a log")
        // A stale Log.zip and a non-log file sit next to the logs; only the two DebugLog.txt files
        // may end up in the new zip.
        File(files, "Log.zip").writeText("an older export")

        val activity = launchMain("shortcut_log" to "static")

        val entries = ZipFile(File(files, "Log.zip")).use { zip ->
            zip.entries().toList().associate { it.name to zip.getInputStream(it).readBytes().decodeToString() }
        }
        // Exact map equality: notes.txt and the old export are absent, and each entry keeps its
        // file name and bytes.
        assertEquals(mapOf("2026-12-01DebugLog.txt" to "first day", "2026-12-02DebugLog.txt" to "second day"), entries)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Export Log", chooser.getStringExtra(Intent.EXTRA_TITLE))
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("application/zip", send.type)
        assertEquals(
            Uri.parse("content://com.jw.fintech.provider/files/Log.zip"),
            send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java),
        )
    }

    @Test
    fun shortcutOnARunningInstanceArrivesThroughOnNewIntent() {
        // No shortcut extra at launch, so nothing is cleared yet.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val webView = controller.get().getWebView()
        assertFalse(shadowOf(webView).wasClearCacheCalled())
        // newIntent hands the extra to the running instance, and the same WebView is cleared.
        controller.newIntent(Intent(controller.get(), MainActivity::class.java).putExtra("shortcut_id", "static"))
        assertTrue(shadowOf(webView).wasClearCacheCalled())
    }

    @Test
    fun recreatingAShortcutLaunchDoesNotRunItsActionAgain() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("shortcut_id", "static")
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        assertTrue(shadowOf(controller.get().getWebView()).wasClearCacheCalled())
        // The recreated activity still gets the launch intent with the extra, yet its new WebView
        // is not cleared.
        controller.recreate()
        assertFalse(shadowOf(controller.get().getWebView()).wasClearCacheCalled())
    }
}
