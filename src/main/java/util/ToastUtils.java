/*
 * Shows a toast with the caller's text and duration, such as Toast.LENGTH_LONG.
 */
package util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }
}
