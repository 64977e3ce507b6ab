package com.torlanix.data.model.shopintroduction

import android.os.Parcel
import android.os.Parcelable

/** The shop information answer: its return code and data. */
class ShopInformation(val returnCode: String? = null, val message: String? = null, val data: ShopInformationData? = null)

/** The shop's introduction, its customer-service contacts and what it offers. */
class ShopInformationData(
    val shopIntroduceData: ShopIntroduceData? = null,
    val customerServiceList: ArrayList<CustomerService>? = null,
    val shopFunction: ShopFunction? = null,
)

/** The shop's introduction page: its title and HTML content. */
class ShopIntroduceData(val title: String? = null, val content: String? = null) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(content)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ShopIntroduceData> {
        override fun createFromParcel(source: Parcel) = ShopIntroduceData(source.readString(), source.readString())
        override fun newArray(size: Int) = arrayOfNulls<ShopIntroduceData>(size)
    }
}

/** A customer-service contact: its kind (phone, mail, LINE) and the number or address. */
class CustomerService(val type: CustomServiceType? = null, val name: String? = null) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type?.name)
        dest.writeString(name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CustomerService> {
        override fun createFromParcel(source: Parcel) =
            CustomerService(source.readString()?.let { CustomServiceType.valueOf(it) }, source.readString())
        override fun newArray(size: Int) = arrayOfNulls<CustomerService>(size)
    }
}

/** The shop's service features: its opening hours and whether it answers online. */
class ShopFunction(val serviceHours: String? = null, val isOnlineServiceEnabled: Boolean = false) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(serviceHours)
        dest.writeInt(if (isOnlineServiceEnabled) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ShopFunction> {
        override fun createFromParcel(source: Parcel) = ShopFunction(source.readString(), source.readInt() == 1)
        override fun newArray(size: Int) = arrayOfNulls<ShopFunction>(size)
    }
}
