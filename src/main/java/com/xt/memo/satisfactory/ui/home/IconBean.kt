/*
 * Parcelable wrapper around one integer icon id, so it can travel in an Intent extra.
 */
package com.xt.memo.satisfactory.ui.home

import android.os.Parcel
import android.os.Parcelable

class IconBean(var iconId: Int = 0) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only iconId is written, and createFromParcel reads it back with one readInt, so both sides
     * must stay in step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.iconId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IconBean> = object : Parcelable.Creator<IconBean> {
            override fun createFromParcel(source: Parcel): IconBean = IconBean(source.readInt())
            override fun newArray(size: Int): Array<IconBean?> = arrayOfNulls(size)
        }
    }
}
