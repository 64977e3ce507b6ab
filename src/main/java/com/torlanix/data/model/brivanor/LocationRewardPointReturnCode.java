/*
 * Reply envelope whose Data is an Activity: start, end and exchange-end dates, the current points,
 * a description and a list of Gift entries. Each Gift has an id, a title, a point count and an
 * image URL.
 */
package com.torlanix.data.model.brivanor;

import com.torlanix.data.model.gson.TorlanixDate;

import java.util.List;

/** The shop's location reward point activity: its dates, the member's points and the gifts. */
public class LocationRewardPointReturnCode {
    public String ReturnCode;
    public String Message;
    public Activity Data;

    public static class Activity {
        public TorlanixDate ActivityStartDateTime;
        public TorlanixDate ActivityEndDateTime;
        public TorlanixDate ExchangeEndDateTime;
        public int CurrentPoint;
        public String Description;
        public List<Gift> Gifts;
    }

    public static class Gift {
        public int Id;
        public String Title;
        public int Point;
        public String ImageUrl;
    }
}
