/*
 * A Parcelable value passed to ProfileFragment as its item argument; it writes only its id.
 */
package me.tordaza.gsa.example

import android.os.Parcel
import android.os.Parcelable

data class Item(val id: Long) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeLong(id)
}
