/*
 * Holds one row of the consumption summary in public fields and carries it between components as a
 * Parcelable. The parcel constructor reads the fields in exactly the order writeToParcel writes
 * them. The two booleans are stored as ints, 1 for true and 0 for false. CREATOR uses that
 * constructor to rebuild rows.
 */
package com.torlanix.brivanor.models;

import android.os.Parcel;
import android.os.Parcelable;

/** One row of the consumption summary: its kind (a MemberConsumeType name), title and value. */
public class MemberConsumeInfo implements Parcelable {
    public String type;
    public String title;
    public String value;
    public String subTitle;
    public boolean hasOtherConsume;
    public boolean isPoint;
    public String channelName;
    public String consumeValue;
    public String channelType;

    public MemberConsumeInfo() {
    }

    /**
     * The view type is another name for the type field: setting one sets the other.
     */
    public String getViewType() {
        return type;
    }

    public void setViewType(String viewType) {
        type = viewType;
    }

    /**
     * A field added later must be written and read at the same position here and in writeToParcel,
     * or every field after it is read shifted.
     */
    protected MemberConsumeInfo(Parcel in) {
        type = in.readString();
        title = in.readString();
        value = in.readString();
        subTitle = in.readString();
        hasOtherConsume = in.readInt() != 0;
        isPoint = in.readInt() != 0;
        channelName = in.readString();
        consumeValue = in.readString();
        channelType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(value);
        dest.writeString(subTitle);
        dest.writeInt(hasOtherConsume ? 1 : 0);
        dest.writeInt(isPoint ? 1 : 0);
        dest.writeString(channelName);
        dest.writeString(consumeValue);
        dest.writeString(channelType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MemberConsumeInfo> CREATOR = new Creator<MemberConsumeInfo>() {
        @Override
        public MemberConsumeInfo createFromParcel(Parcel in) {
            return new MemberConsumeInfo(in);
        }

        @Override
        public MemberConsumeInfo[] newArray(int size) {
            return new MemberConsumeInfo[size];
        }
    };
}
