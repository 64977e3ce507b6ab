/*
 * Models a backend date, which Gson reads either as an object of three string fields or as a bare
 * string. A bare string in the "/Date(millis±zone)/" form is split into millis and zone, and any
 * other string keeps only its display text. getTimeLong and toMillis turn the millis text into a
 * long, with 0 as the fallback.
 */
package com.torlanix.data.model.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A date as the backend sends it: display text, epoch milliseconds (as text) and time zone. In JSON it is
 * an object with those three fields, or the display text alone.
 */
@JsonAdapter(TorlanixDate.Adapter.class)
public class TorlanixDate {
    public String DateTime;
    public String Timestamp;
    public String TimeZone;

    public TorlanixDate(String dateTime, String timestamp, String timeZone) {
        DateTime = dateTime;
        Timestamp = timestamp;
        TimeZone = timeZone;
    }

    /**
     * Group 1 holds the signed millis and group 2 an optional four-digit offset;
     * "/Date(1700000000000+0800)/" gives 1700000000000 and +0800.
     */
    private static final Pattern FORMAT = Pattern.compile("/Date\\((-?\\d+)([+-]\\d{4})?\\)/");

    public String getTimezone() {
        return TimeZone;
    }

    /** A date in the text form "/Date(millis+zone)/", or display text alone. */
    public static TorlanixDate parse(String text) {
        // The text must not be null; the adapter handles a JSON null before it calls this method.
        Matcher m = FORMAT.matcher(text);
        // A match with no offset stores an empty zone, not null; a non-match such as "tomorrow"
        // keeps the text with null millis and zone.
        return m.matches() ? new TorlanixDate(text, m.group(1), m.group(2) == null ? "" : m.group(2))
                : new TorlanixDate(text, null, null);
    }

    public long toMillis() {
        return getTimeLong();
    }

    /** The epoch milliseconds, or 0 when there are none. */
    public long getTimeLong() {
        try {
            // Null or non-numeric millis, as after a non-matching parse, give 0 instead of an
            // exception.
            return Long.parseLong(Timestamp);
        } catch (NumberFormatException | NullPointerException e) {
            return 0L;
        }
    }

    static final class Adapter extends TypeAdapter<TorlanixDate> {
        @Override
        public void write(JsonWriter out, TorlanixDate value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            out.name("DateTime").value(value.DateTime);
            out.name("Timestamp").value(value.Timestamp);
            out.name("TimeZone").value(value.TimeZone);
            out.endObject();
        }

        @Override
        public TorlanixDate read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (token != JsonToken.BEGIN_OBJECT) {
                return parse(in.nextString());
            }
            TorlanixDate date = new TorlanixDate(null, null, null);
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                // A JSON null is consumed by nextNull below and stored as null; any other value, a
                // number included, is read as text.
                String value = in.peek() == JsonToken.NULL ? null : in.nextString();
                if (value == null) {
                    in.nextNull();
                }
                // Field names are matched case-sensitively; values under any other name are read
                // and dropped.
                if ("DateTime".equals(name)) {
                    date.DateTime = value;
                } else if ("Timestamp".equals(name)) {
                    date.Timestamp = value;
                } else if ("TimeZone".equals(name)) {
                    date.TimeZone = value;
                }
            }
            in.endObject();
            return date;
        }
    }
}
