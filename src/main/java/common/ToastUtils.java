/*
 * Formats a date with a pattern under the device's default locale.
 */
package common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static String formatDate(Date date, String pattern) {
        // A new SimpleDateFormat is made on each call, so no formatter instance is shared across
        // threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
