/*
 * Carries a message's target type, its code and a custom field across Android parcels. The parcel
 * constructor reads the three strings in the same order that writeToParcel writes them, and
 * CREATOR rebuilds instances through that constructor.
 */
package com.torlanix.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A push or deep-link message: the kind of page it leads to and that page's key. */
public class NotifyMessage implements Parcelable {
    public String TargetType;
    public String TargetTypeCode;
    public String CustomField1;

    public NotifyMessage() {
    }

    /**
     * The read order must match writeToParcel: TargetType, then TargetTypeCode, then CustomField1.
     */
    protected NotifyMessage(Parcel in) {
        TargetType = in.readString();
        TargetTypeCode = in.readString();
        CustomField1 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(TargetType);
        dest.writeString(TargetTypeCode);
        dest.writeString(CustomField1);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    public static final Creator<NotifyMessage> CREATOR = new Creator<NotifyMessage>() {
        @Override
        public NotifyMessage createFromParcel(Parcel in) {
            return new NotifyMessage(in);
        }

        @Override
        public NotifyMessage[] newArray(int size) {
            return new NotifyMessage[size];
        }
    };
}
