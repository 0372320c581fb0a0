/*
 * Checks that ReceiveItem survives both of its serialized forms: a JSON round trip through json()
 * and fromJson(), and a Parcel round trip through writeToParcel() and CREATOR.
 */
package com.jw.fintech

import android.os.Parcel
import com.jw.fintech.bean.ReceiveItem
import com.squareup.moshi.JsonEncodingException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReceiveItemTest {

    @Test
    fun jsonRules() {
        val item = ReceiveItem("https://pay.example/r", 7)
        assertEquals(item, ReceiveItem().fromJson(item.json()))
        // A document without url still parses: valueType 4 is kept and url comes back as the empty
        // string.
        assertEquals(ReceiveItem("", 4), ReceiveItem().fromJson("""{"valueType":4}"""))
        // A JSON null gives a default ReceiveItem, not a null result.
        assertEquals(ReceiveItem(), ReceiveItem().fromJson("null"))
        // A second object after the first is rejected with JsonEncodingException rather than
        // ignored.
        assertThrows(JsonEncodingException::class.java) { ReceiveItem().fromJson("""{"url":"a"} {"url":"b"}""") }
    }

    @Test
    fun parcelRoundTrip() {
        val item = ReceiveItem("https://pay.example/p", 3)
        val parcel = Parcel.obtain()
        item.writeToParcel(parcel, 0)
        // writeToParcel leaves the position at the end of the data, so without this rewind
        // createFromParcel would read nothing.
        parcel.setDataPosition(0)
        assertEquals(item, ReceiveItem.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
