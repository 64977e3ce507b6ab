/*
 * Formats an epoch-millisecond time in US locale and the default time zone, using a pattern built
 * from the include flags. With the defaults the pattern is yyyy/MM/dd.
 */
package app.extensions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.torlanix.data.model.gson.TorlanixDate;

/** Shows a date as yyyy/MM/dd, or with the time (yyyy/MM/dd HH:mm) once enabled is set. */
public class DateFormatter {
    public final long timeMillis;
    public boolean enabled;
    public boolean includeYear = true;
    public boolean includeDay = true;
    public boolean includeTime;

    public DateFormatter(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public DateFormatter(TorlanixDate date) {
        // A null date formats as epoch 0.
        this(date == null ? 0L : date.getTimeLong());
    }

    public void applyDefaultFormat() {
        enabled = false;
    }

    @Override
    public String toString() {
        // Either enabled or includeTime adds the time. trim drops the leading space when year and
        // day are both off, so time alone gives "HH:mm".
        String pattern = ((includeYear ? "yyyy/" : "") + (includeDay ? "MM/dd" : "") + (enabled || includeTime ? " HH:mm" : "")).trim();
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(timeMillis));
    }
}
