package app.format;

import java.text.NumberFormat;
import java.util.Locale;

/** Shows a number with thousands separators, e.g. 12,345. */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    public static String format(Number value) {
        return NumberFormat.getNumberInstance(Locale.US).format(value);
    }
}
