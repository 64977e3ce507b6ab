package com.torlanix.data.model.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/** A backend date as sent in JSON: an object with its timestamp, or the date's text alone. */
@JsonAdapter(TorlanixDate.Adapter.class)
public class TorlanixDate {
    public String timestamp;

    public TorlanixDate() {
    }

    /** A date from its display text, epoch milliseconds (as text) and time zone. */
    public TorlanixDate(String date, String timestamp, String timeZone) {
        this.timestamp = timestamp;
    }

    /** The epoch milliseconds, or 0 when there are none. */
    public long getTimeLong() {
        try {
            return Long.parseLong(timestamp);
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
            out.name("timestamp").value(value.timestamp);
            out.endObject();
        }

        @Override
        public TorlanixDate read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            TorlanixDate date = new TorlanixDate();
            if (token != JsonToken.BEGIN_OBJECT) {
                date.timestamp = in.nextString();
                return date;
            }
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                } else if (name.equalsIgnoreCase("timestamp")) {
                    date.timestamp = in.nextString();
                } else {
                    in.skipValue();
                }
            }
            in.endObject();
            return date;
        }
    }
}
