package com.jw.fintech.bean

import C.U0_2

import D1.a_2
import D1.j_2
import D1.l_2
import D1.p_2
import D1.q_2
import D1.z_2

import android.os.Parcel
import android.os.Parcelable

import java.io.IOException

data class ReceiveItem(
    /** 网址 */
    val url: String = "",
    val valueType: Int = 0
) : Parcelable {

    /**
     * Parses a JSON string into a new item; the receiver's own fields are not used.
     */
    fun fromJson(string: String): ReceiveItem {
        val builder = U0_2(1, false)
        builder.h.add(0, a_2(6))
        val jsonAdapter: j_2<ReceiveItem> = z_2(builder).a(ReceiveItem::class.java)
        val buffer = C3.a_2()
        buffer.p(string)
        val reader = p_2(buffer)
        val fromJson = jsonAdapter.a(reader)
        // 10 marks the end of the document
        if (reader.v() != 10) {
            // Rejects input with trailing content after the first JSON value, instead of silently
            // ignoring it.
            throw l_2("JSON document was not fully consumed.")
        }
        // A JSON null document yields an item with the default empty url and valueType 0.
        return fromJson ?: ReceiveItem()
    }

    /**
     * Fields are read in the same order writeToParcel writes them: url first, then valueType.
     * Changing one order without the other corrupts the item.
     */
    class Creator : Parcelable.Creator<ReceiveItem> {
        override fun createFromParcel(parcel: Parcel): ReceiveItem {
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
        val builder = U0_2(1, false)
        builder.h.add(0, a_2(6))
        val jsonAdapter: j_2<ReceiveItem> = z_2(builder).a(ReceiveItem::class.java)
        val buffer = C3.a_2()
        try {
            jsonAdapter.c(q_2(buffer), this)
        } catch (e: IOException) {
            // IOException is rethrown as AssertionError, so callers get an Error rather than a
            // checked failure.
            throw AssertionError(e)
        }
        return buffer.f(buffer.i_2, s3.a_2.a)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * url is never null here, so the non-null read in createFromParcel holds for items written by
     * this method.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeInt(valueType)
    }
}
