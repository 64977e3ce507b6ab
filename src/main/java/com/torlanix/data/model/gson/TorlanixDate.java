package com.torlanix.data.model.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A date as the backend sends it, "/Date(millis+zone)/": the raw text, the millis and the zone. */
@JsonAdapter(TorlanixDate.Adapter.class)
public class TorlanixDate {
    private static final Pattern FORMAT = Pattern.compile("/Date\\((-?\\d+)([+-]\\d{4})?\\)/");

    public final String date;
    public final String timestamp;
    public final String timezone;

    public TorlanixDate(String date, String timestamp, String timezone) {
        this.date = date;
        this.timestamp = timestamp;
        this.timezone = timezone;
    }

    public String getTimezone() {
        return timezone;
    }

    public long getTimeLong() {
        try {
            return Long.parseLong(timestamp);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static TorlanixDate parse(String text) {
        Matcher m = FORMAT.matcher(text);
        return m.matches() ? new TorlanixDate(text, m.group(1), m.group(2) == null ? "" : m.group(2)) : new TorlanixDate(text, text, "");
    }

    public static final class Adapter extends TypeAdapter<TorlanixDate> {
        @Override
        public void write(JsonWriter out, TorlanixDate value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value("/Date(" + value.timestamp + value.timezone + ")/");
            }
        }

        @Override
        public TorlanixDate read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            return parse(in.nextString());
        }
    }
}
