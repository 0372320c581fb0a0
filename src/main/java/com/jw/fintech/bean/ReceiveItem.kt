/*
 * Converts a URL and integer type to and from JSON with a reflective Moshi adapter, and to and
 * from Android parcels. The nested Creator must read fields in the same order writeToParcel writes
 * them.
 */
package com.jw.fintech.bean

import com.squareup.moshi.Moshi

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import okio.Buffer

import android.os.Parcel
import android.os.Parcelable

import java.io.IOException

data class ReceiveItem(
    /** 网址 */
    val url: String = "",
    val valueType: Int = 0
) : Parcelable {

    /**
     * Only the string is parsed; the receiver's fields are ignored, so ReceiveItem() can be the
     * entry point. JSON fields that are absent take the constructor defaults.
     */
    fun fromJson(string: String): ReceiveItem {
        val builder = Moshi.Builder()
        builder.add(KotlinJsonAdapterFactory())
        val jsonAdapter: JsonAdapter<ReceiveItem> = builder.build().adapter(ReceiveItem::class.java)
        val buffer = Buffer()
        buffer.writeUtf8(string)
        val reader = JsonReader.of(buffer)
        val fromJson = jsonAdapter.fromJson(reader)
        // END_DOCUMENT marks the end of the document
        if (reader.peek() != JsonReader.Token.END_DOCUMENT) {
            // Content left after the first JSON value fails here instead of being ignored.
            throw JsonDataException("JSON document was not fully consumed.")
        }
        // A JSON null literal falls back to an item with an empty url and valueType 0.
        return fromJson ?: ReceiveItem()
    }

    class Creator : Parcelable.Creator<ReceiveItem> {
        override fun createFromParcel(parcel: Parcel): ReceiveItem {
            // The order matches writeToParcel: url, then valueType. Changing only one side
            // mismatches the fields.
            return ReceiveItem(
                parcel.readString()!!,
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<ReceiveItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReceiveItem> = Creator()
    }

    fun json(): String {
        val builder = Moshi.Builder()
        builder.add(KotlinJsonAdapterFactory())
        val jsonAdapter: JsonAdapter<ReceiveItem> = builder.build().adapter(ReceiveItem::class.java)
        val buffer = Buffer()
        try {
            jsonAdapter.toJson(JsonWriter.of(buffer), this)
        } catch (e: IOException) {
            // An in-memory Buffer should not raise IOException, so one is rethrown as unchecked.
            throw AssertionError(e)
        }
        return buffer.readString(buffer.size, Charsets.UTF_8)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeInt(valueType)
    }
}
