package app.loyaltypoint;

import java.util.Calendar;

import com.torlanix.data.model.gson.TorlanixDate;

/** Expiry dates: the backend marks points that never expire with the year 9999. */
public final class LoyaltyPointDateUtils {
    private LoyaltyPointDateUtils() {
    }

    public static boolean isPermanent(TorlanixDate date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date.getTimeLong());
        return calendar.get(Calendar.YEAR) >= 9999;
    }
}
