/*
 * Robolectric tests of small helpers. They cover SubListView bounds, ArgumentMap's treatment of
 * null versus MissingValue.ABSENT, JsonBinding equality and text, ConstraintWidget's anchor order,
 * a ConstraintAnchor used as a set of longs, WidgetState modes, the list dialog a ConstraintAnchor
 * builds, and StartupSuspendAction.
 */
package com.jw.fintech

import android.content.DialogInterface
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertParams
import app.startup.StartupHost
import app.startup.StartupSuspendAction
import com.jw.fintech.bean.ReceiveItem
import com.squareup.moshi.Moshi
import collections.SubListView
import json.ArgumentMap
import json.JsonBinding
import json.MissingValue
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import widgets.ConstraintAnchor
import widgets.ConstraintWidget
import widgets.WidgetState

@RunWith(RobolectricTestRunner::class)
class FragmentsTest {

    @Test
    fun subListViewIsBoundedByItsRange() {
        // A view of Letters from index 2 up to 5, exclusive, so its size is 3.
        val view = SubListView(Letters(), 2, 5)
        assertEquals(listOf("c", "d", "e"), view)
        // Sub-list indices count from the view's start, so (1, 3) gives d and e.
        assertEquals(listOf("d", "e"), view.subList(1, 3))
        assertThrows(IndexOutOfBoundsException::class.java) { view[3] }
        // toIndex 4 exceeds the view's size 3.
        assertThrows(IndexOutOfBoundsException::class.java) { view.subList(0, 4) }
        // A start after the end is rejected when the view is made.
        assertThrows(IllegalArgumentException::class.java) { SubListView(Letters(), 4, 2) }
    }

    @Test
    fun argumentMapAndBindings() {
        // Three reflection parameters used only as distinct keys.
        val (first, second, third) = ReceiveItem::copy.parameters
        val map = ArgumentMap(listOf(first, second, third), arrayOf("x", null, MissingValue.ABSENT))
        // The ABSENT value leaves its key out of the entries, while an explicit null stays in.
        assertEquals(listOf(first to "x", second to null), map.entries.map { (it as Map.Entry<*, *>).key to it.value })
        assertTrue(map.containsKey(second))
        assertFalse(map.containsKey(third))
        // A key with ABSENT reads as null, the same as a missing key.
        assertNull(map[third])
        // A string is not one of the parameters, so it is never a key.
        assertFalse(map.containsKey("first"))
        assertNull(map.put(first, "y"))
        // put returned null and the earlier "x" still reads back, so put stored nothing.
        assertEquals("x", map[first])

        val property = ReceiveItem::url
        val adapter = Moshi.Builder().build().adapter(String::class.java)
        val binding = JsonBinding("url", adapter, property, first, 0)
        assertEquals(binding, JsonBinding("url", adapter, property, first, 0))
        assertEquals(binding.hashCode(), JsonBinding("url", adapter, property, first, 0).hashCode())
        // Bindings equal field by field; a different propertyIndex alone makes them unequal.
        assertNotEquals(binding, JsonBinding("url", adapter, property, first, 1))
        assertEquals("Binding(jsonName=url, adapter=$adapter, property=$property, parameter=$first, propertyIndex=0)", binding.toString())
    }

    @Test
    fun widgetAnchorsAndLongList() {
        val widget = ConstraintWidget()
        // Eight anchors in this fixed order, each printed with a null owner.
        assertEquals(listOf("null:LEFT", "null:TOP", "null:RIGHT", "null:BOTTOM", "null:CENTER_X", "null:CENTER_Y", "null:CENTER", "null:BASELINE"),
            widget.children.map { it.toString() })

        val longs = ConstraintAnchor().apply { owner = LongArray(0) }
        // The repeated 5 is skipped, leaving three values counted by margin.
        listOf(5L, 7L, 5L, 9L).forEach(longs::addIfAbsent)
        assertEquals(listOf(5L, 7L, 9L), (longs.owner as LongArray).take(longs.margin))
        longs.removeAt(0)
        longs.removeAt(5)
        // After both calls 7 and 9 remain in insertion order and margin is 2.
        assertEquals(listOf(7L, 9L), (longs.owner as LongArray).take(longs.margin))

        val state = WidgetState()
        state.setMode(1)
        // Mode 1 makes left the only child and points every anchor at it; mode 2 points them all
        // at top.
        assertEquals(listOf(state.left), state.children)
        assertTrue(state.anchors.all { it === state.left })
        state.setMode(2)
        assertTrue(state.anchors.all { it === state.top })
    }

    @Test
    fun anchorBuildsACancelableListDialog() {
        val anchor = ConstraintAnchor(RuntimeEnvironment.getApplication())
        // Built with a context, the anchor holds the AlertParams the dialog is made from.
        val params = anchor.owner as AlertParams
        var clicked = -1
        params.title = "Pick"
        params.adapter = ArrayAdapter(params.context, android.R.layout.simple_list_item_1, arrayOf("one", "two"))
        params.onClickListener = DialogInterface.OnClickListener { _, which -> clicked = which }

        val dialog = anchor.build()
        dialog.show()
        // The built dialog can be cancelled by the user.
        assertTrue(shadowOf(dialog).isCancelable)
        val list = dialog.alert.listView
        // A top-level class whose name contains a $, escaped in the Kotlin string.
        assertEquals("androidx.appcompat.app.AlertController\$RecycleListView", list.javaClass.name)
        assertSame(params.adapter, list.adapter)
        list.performItemClick(null, 1, 1)
        assertEquals(1, clicked)
        // The list is not single choice, so the click also dismissed the dialog.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun startupActionRunsTheHostWithItself() {
        val seen = mutableListOf<StartupHost>()
        val host = object : StartupHost {
            override suspend fun action(host: StartupHost) {
                seen += host
            }
        }
        // Invoked with the coroutine scope; the host's action then receives the host itself.
        runBlocking { StartupSuspendAction(host).invoke(this) }
        assertEquals(listOf<StartupHost>(host), seen)
    }
}
