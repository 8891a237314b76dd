/*
 * The rows of a feed being written: text (the body) and a picked photo's Uri. Each is a
 * Parcelable written field by field.
 */
package com.navercorp.nng.android.sdk.api.entity.community

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

abstract class Content : Parcelable {
    override fun describeContents(): Int = 0
}

class TextContent(var text: String = "") : Content() {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(text)
}

class PhotoUriContent(val uri: Uri) : Content() {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeParcelable(uri, flags)
}
