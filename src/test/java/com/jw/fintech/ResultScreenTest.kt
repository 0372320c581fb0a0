/*
 * Drives WebViewResultActivity, started with a ReceiveItem under the "MAIN_EXTRA" extra, through
 * its Compose buttons and the system back dispatcher. The tests check that it loads the item's
 * url, that Done starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP, that Cancel and back finish it,
 * and that it throws when started without an item.
 */
package com.jw.fintech

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.jw.fintech.bean.ReceiveItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ResultScreenTest {
    /**
     * An empty rule because each test starts the activity itself through ActivityScenario; the
     * rule only finds Compose nodes on whatever activity is showing.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val item = ReceiveItem("https://pay.example/result", 5)

    private fun launchResult(): ActivityScenario<WebViewResultActivity> = ActivityScenario.launch(
        Intent(RuntimeEnvironment.getApplication(), WebViewResultActivity::class.java).putExtra("MAIN_EXTRA", item)
    )

    @Test
    fun showsThePageAndDoneBringsTheMainScreenBack() {
        launchResult().use { scenario ->
            compose.onNodeWithText("return").assertExists()
            // The test holds no reference to the WebView, so it finds it by walking the decor view
            // tree.
            scenario.onActivity { assertEquals(item.url, shadowOf(findWebView(it.window.decorView)).lastLoadedUrl) }

            compose.onNodeWithText("Done").performClick()

            scenario.onActivity {
                val main = shadowOf(it).nextStartedActivity
                assertEquals(MainActivity::class.java.name, main.component!!.className)
                // The flag is tested as one bit, since other flags may be set on the same intent.
                assertTrue(main.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
            }
        }
    }

    @Test
    fun cancelFinishesTheScreen() {
        launchResult().use { scenario ->
            compose.onNodeWithText("Cancel").performClick()
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
    }

    @Test
    fun systemBackFinishesTheScreen() {
        launchResult().use { scenario ->
            scenario.onActivity {
                it.onBackPressedDispatcher.onBackPressed()
                assertTrue(it.isFinishing)
            }
        }
    }

    @Test
    fun refusesToStartWithoutAnItem() {
        val error = assertThrows(IllegalArgumentException::class.java) {
            // Built without any extra, so the activity's own check for the item throws during
            // setup, with the message asserted below.
            Robolectric.buildActivity(WebViewResultActivity::class.java).setup()
        }
        assertEquals("ReceiveItem is null.", error.message)
    }

    /**
     * Depth-first search that returns the first WebView met, or null if the tree holds none.
     */
    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
