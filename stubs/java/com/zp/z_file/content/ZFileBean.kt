// Stand-in for the ZFileManager file-picker library (not served on Maven Central): one entry of a folder
// listed by the picker, handed back to the app (as a Parcelable) when the user picks it.
package com.zp.z_file.content

import android.os.Parcel
import android.os.Parcelable

class ZFileBean(val fileName: String, val isFile: Boolean, val filePath: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fileName)
        dest.writeInt(if (isFile) 1 else 0)
        dest.writeString(filePath)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ZFileBean> {
            override fun createFromParcel(source: Parcel) =
                ZFileBean(source.readString() ?: "", source.readInt() == 1, source.readString() ?: "")

            override fun newArray(size: Int) = arrayOfNulls<ZFileBean>(size)
        }
    }
}
