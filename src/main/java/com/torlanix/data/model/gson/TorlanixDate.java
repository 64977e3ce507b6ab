package com.torlanix.data.model.gson;

/** A backend date as sent in JSON. */
public class TorlanixDate {
    public String timestamp;

    /** The date in milliseconds: the digits of a "/Date(1500000000000+0800)/" or plain number timestamp. */
    public long getTimeLong() {
        if (timestamp == null) {
            return 0L;
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("-?\\d+").matcher(timestamp);
        return m.find() ? Long.parseLong(m.group()) : 0L;
    }
}
