/*
 * Makes the member's CRM tier parcelable: writeToParcel writes the card id, the name and the
 * end-date timestamp, and CREATOR reads them back in that order.
 */
package com.torlanix.data.model.brivanor

import android.os.Parcel
import android.os.Parcelable
import com.torlanix.data.model.gson.TorlanixDate

/** The member's CRM tier: its card, name and when it ends. */
class CrmMemberTier(
    @JvmField var MemberCardId: Int = 0,
    @JvmField var Name: String? = null,
    @JvmField var EndDateTime: TorlanixDate = TorlanixDate("", "0", ""),
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(MemberCardId)
        dest.writeString(Name)
        // Only the date's Timestamp is written to the parcel. On reading, it becomes the middle
        // argument of a new TorlanixDate, with an empty string on each side.
        dest.writeString(EndDateTime.Timestamp)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CrmMemberTier> {
            override fun createFromParcel(source: Parcel) =
                CrmMemberTier(source.readInt(), source.readString(), TorlanixDate("", source.readString(), ""))

            override fun newArray(size: Int) = arrayOfNulls<CrmMemberTier>(size)
        }
    }
}
