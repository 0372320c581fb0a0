package com.jw.fintech

import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Looper
import com.jw.fintech.webview.FinTechCheckEnvironment
import com.jw.fintech.webview.FinTechSender
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : LaunchesMain() {

    @Test
    fun launchKeepsSplashPublishesShortcutsAndLoadsTheSite() {
        val activity = launchMain()
        // 900 ms and then 200 ms more fall on each side of the one-second splash hold: it is still
        // held at 0.9 s and released by 1.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        assertTrue("splash kept before 1 s", activity.isReady)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertFalse("splash released after 1 s", activity.isReady)

        // Sorted by id so the test does not depend on the order in which dynamicShortcuts lists
        // them.
        val shortcuts = activity.getSystemService(ShortcutManager::class.java)!!.dynamicShortcuts.sortedBy { it.id }
        assertEquals(listOf("id1", "id2"), shortcuts.map { it.id })
        assertEquals(listOf("Clear cache", "Export log"), shortcuts.map { it.shortLabel.toString() })

        val webView = activity.getWebView()
        assertNotNull("the screen shows the activity's own WebView", webView.parent)
        assertTrue(webView.settings.javaScriptEnabled)
        assertTrue(shadowOf(webView).getJavascriptInterface("Sender") is FinTechSender)
        assertTrue(shadowOf(webView).getJavascriptInterface("CheckEnvironment") is FinTechCheckEnvironment)
        assertEquals("http://localhost/", shadowOf(webView).lastLoadedUrl)
    }
}

/** MainActivity as the launcher starts it, with [extras] set on its intent. */
fun launchMain(vararg extras: Pair<String, String>): MainActivity {
    val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
    extras.forEach { (key, value) -> intent.putExtra(key, value) }
    val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    // Runs the tasks posted during setup before the caller reads the activity's state.
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

/**
 * Base of the test classes that launch MainActivity. Each test ends with the main looper idle: a task
 * left on it (such as the snapshot apply that a page's chooser or permission request posts) is dropped
 * when Robolectric resets the looper, and Compose then stops recomposing for the rest of the JVM.
 */
abstract class LaunchesMain {
    @After
    fun idleMainLooper() = shadowOf(Looper.getMainLooper()).idle()
}
