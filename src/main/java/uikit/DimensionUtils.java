/*
 * Reads a dimension resource as whole pixels from the application's resources, with no context
 * needed.
 */
package uikit;

import app.main.AppContextHolder;

public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static int getDimensionPixelSize(int dimenRes) {
        return AppContextHolder.getAppResources().getDimensionPixelSize(dimenRes);
    }
}
