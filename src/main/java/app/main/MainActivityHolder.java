/*
 * Implements ScreenHandler and carries a MainActivity reference, which
 * ScreenshotPermissionCallback reads through its activity field.
 */
package app.main;

import com.torlanix.MainActivity;

import screen.ScreenHandler;

public class MainActivityHolder implements ScreenHandler {
    public final MainActivity activity;

    public MainActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
