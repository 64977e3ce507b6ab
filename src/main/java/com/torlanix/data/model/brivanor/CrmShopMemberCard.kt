/*
 * Wraps the member card reply. Only its CardData is parcelable, and it writes the card name and
 * then the barcode value.
 */
package com.torlanix.data.model.brivanor

import android.os.Parcel
import android.os.Parcelable

/** The shop's member card for the member's tier: its name and the barcode shown at the counter. */
class CrmShopMemberCard(@JvmField var ReturnCode: String? = null, @JvmField var Data: CardData? = null) {
    /**
     * Both fields may be null, since writeString accepts null.
     */
    class CardData(@JvmField var CardName: String? = null, @JvmField var BarcodeValue: String? = null) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(CardName)
            dest.writeString(BarcodeValue)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CardData> {
                // Reads the two strings back in write order, name first. Swapping them would put
                // the barcode into the name.
                override fun createFromParcel(source: Parcel) = CardData(source.readString(), source.readString())
                override fun newArray(size: Int) = arrayOfNulls<CardData>(size)
            }
        }
    }
}
