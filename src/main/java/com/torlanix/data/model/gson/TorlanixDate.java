package com.torlanix.data.model.gson;

/** A date as the backend sends it: display text, epoch milliseconds (as text) and time zone. */
public class TorlanixDate {
    public String DateTime;
    public String Timestamp;
    public String TimeZone;

    public TorlanixDate(String dateTime, String timestamp, String timeZone) {
        DateTime = dateTime;
        Timestamp = timestamp;
        TimeZone = timeZone;
    }

    /** The epoch milliseconds, or 0 when there are none. */
    public long getTimeLong() {
        try {
            return Long.parseLong(Timestamp);
        } catch (NumberFormatException | NullPointerException e) {
            return 0L;
        }
    }
}
