package appflags;

import android.content.Context;
import android.content.SharedPreferences;

import lazy.LazyProperty;

/** App flags kept in preferences; updateCheck shows the update-check row instead of rating. */
public final class PrefsFlags {
    public static final String[] delegatedProperties = {"firstLaunch", "rated", "updateCheck"};
    public static final Companion Companion = new Companion();

    public final LazyProperty<Boolean> updateCheckDelegate;

    private PrefsFlags(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.torlanix.flags", Context.MODE_PRIVATE);
        updateCheckDelegate = new LazyProperty<>(() -> prefs.getBoolean("updateCheck", false));
    }

    public static final class Companion {
        public PrefsFlags getInstance(Context context) {
            return new PrefsFlags(context);
        }
    }
}
