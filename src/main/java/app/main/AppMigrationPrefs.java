/*
 * Lazily creates one shared instance backed by a private preferences file, and reads the stored
 * app register date as epoch milliseconds.
 */
package app.main;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import core.AppContainer;

public class AppMigrationPrefs {

    public SharedPreferences prefs;
    public static AppMigrationPrefs instance;

    public AppMigrationPrefs() {
        prefs = AppContainer.getInstance().getContext().getSharedPreferences("com.torlanix.app.migration", Context.MODE_PRIVATE);
    }

    public static AppMigrationPrefs getInstance(){
        if (instance == null) {
            instance = new AppMigrationPrefs();
        }
        return instance;
    }

    public long getAppRegisterDate() {
        // Used when no date was stored, so a missing key still parses to a real time instead of
        // failing.
        String defaultTime = "2013/07/01 00:00";
        String dateTime = prefs.getString("appRegisterDate", defaultTime);

        long timeStampMillis = 0;
        try {
            // The pattern comes from a string resource, so both the stored text and the fallback
            // must fit it; parsing uses the device's default locale and time zone, and a parse
            // failure leaves the result at 0.
            DateFormat formatter = new SimpleDateFormat(AppContextHolder.getAppResources().getString(StringResources.date_format_yyyy_mm_dd_hh_mm));
            Date date = formatter.parse(dateTime);
            timeStampMillis = date.getTime();
        } catch (ParseException e) {
            e.getStackTrace();
        }

        return timeStampMillis;
    }
}
