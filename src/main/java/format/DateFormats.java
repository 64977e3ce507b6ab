/*
 * Gives a fixed year/month/day pattern and the resource id of a second date format string.
 */
package format;

import app.main.R;

public final class DateFormats {
    public static final int exchangeDateFormat = R.string.exchange_date_format;

    private DateFormats() {
    }

    public static String getDateFormat() {
        return "yyyy/MM/dd";
    }
}
