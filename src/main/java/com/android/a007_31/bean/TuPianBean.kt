/*
 * Image record with size, URL, description, likes and note and trip ids, which Android can pass
 * between components inside a Parcel.
 */
package com.android.a007_31.bean

import android.os.Parcel
import android.os.Parcelable

data class TuPianBean(
    val id: Int,
    val image_width: Int,
    val image_height: Int,
    val note_id: Int,
    val likes_count: Int,
    val image_url: String,
    val description: String,
    val trip_id: Int,
    val trip_name: String
):Parcelable{
    /**
     * Reads values in exactly the order writeToParcel writes them, so reordering either one shifts
     * every later value.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readString()
    )

    /**
     * Returns zero because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(image_width)
        dest.writeInt(image_height)
        dest.writeInt(note_id)
        dest.writeInt(likes_count)
        dest.writeString(image_url)
        dest.writeString(description)
        dest.writeInt(trip_id)
        dest.writeString(trip_name)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TuPianBean> = object : Parcelable.Creator<TuPianBean> {
            override fun createFromParcel(source: Parcel): TuPianBean {
                return TuPianBean(source)
            }

            override fun newArray(size: Int): Array<TuPianBean?> {
                return arrayOfNulls(size)

            }
        }
    }
}
