/*
 * Starts MainActivity under Robolectric with a launcher MAIN intent and lets the main looper run
 * 1100 ms of virtual time. It then prints the WebView's last loaded URL, each dynamic shortcut
 * sorted by id, and every intent the activity started. When the launch.shortcut system property is
 * set, it names an extra that gets the value "static".
 */
package com.jw.fintech

import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Starts the app as the launcher icon does, with Robolectric standing in for Android, and prints
 * what it shows. `./start.sh [shortcut_id|shortcut_log]` runs it, the named shortcut's extra set.
 */
@RunWith(RobolectricTestRunner::class)
class Launch {
    @Test
    fun start() {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        // An unset or empty property becomes null, so no extra is added; -Dlaunch.shortcut=abc
        // adds abc="static".
        System.getProperty("launch.shortcut").orEmpty().ifEmpty { null }?.let { intent.putExtra(it, "static") }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Tasks posted with delays of up to 1100 ms run before anything is printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))

        println("WebView loads: ${shadowOf(activity.getWebView()).lastLoadedUrl}")
        activity.getSystemService(ShortcutManager::class.java)!!.dynamicShortcuts.sortedBy { it.id }
            .forEach { println("Shortcut: ${it.id} \"${it.shortLabel}\"") }
        // Each call pops one started intent, and the sequence ends at the first null, when none
        // remain.
        generateSequence { shadowOf(activity).nextStartedActivity }
            .forEach { println("Started activity: ${describe(it)}") }
    }

    private fun describe(intent: Intent): String {
        // Without extras this prints "extras={}"; an Intent extra is printed nested in brackets by
        // the same method.
        val extras = intent.extras?.keySet().orEmpty().joinToString(", ") { key ->
            @Suppress("DEPRECATION")
            val value = intent.extras!!.get(key)
            "$key=" + if (value is Intent) "[${describe(value)}]" else value
        }
        return "action=${intent.action} type=${intent.type} component=${intent.component?.className} extras={$extras}"
    }
}
