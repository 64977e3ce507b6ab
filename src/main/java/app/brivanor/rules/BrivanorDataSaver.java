/*
 * Saves and loads member-zone values in one private SharedPreferences file, opened through
 * AppContextHolder.context, so that context must be set before any call. Objects are stored as
 * JSON strings made by CartJsonParser.gson and written through PrefsWriter.put. They are read back
 * through getString2 and then fromJson, and that chain returns null for a key that was never
 * saved. The open-flow flag is stored as a plain boolean that reads as false until it is set. The
 * class also gives the path of a member card image in an app-private directory.
 */
package app.brivanor.rules;

import android.content.Context;
import android.content.SharedPreferences;

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings;
import com.torlanix.data.model.brivanor.VipMemberDataRoot;

import java.io.File;

import app.main.AppContextHolder;
import api.CartJsonParser;

public class BrivanorDataSaver {

    private static final String PREF_BRIVANOR_VIPMEMBERDATAROOT   = "com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdataroot";
    private static final String PREF_BRIVANOR_VIPDISPLAYSETTINGS  = "com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdisplaysettings";
    private static final String PREF_BRIVANOR_OPENFLOWCHECKMEMBERINFO    = "com.torlanix.brivanor.v2.memberzonedatasaver.openflowcheckmemberinfo";
    private static final String BRIVANOR_DATA_FILENAME          = "com.torlanix.brivanor.v2.memberzonedatasaver.memberzonedata";
    private static final String MEMBERCARD_IMAGE_FILENAME         = "membercard.png";

    /**
     * Looks the file up by name on each call. Android returns the same SharedPreferences instance
     * for the same name, so writes made through one call are seen by later calls.
     */
    public final SharedPreferences getPrefs() {
        return AppContextHolder.context.getSharedPreferences(BRIVANOR_DATA_FILENAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the key is absent, which lets fromJson treat a missing entry the same as a
     * null string.
     */
    public final String getString2(String key) {
        if (getPrefs().contains(key)) {
            return getPrefs().getString(key, null);
        } else {
            return null;
        }
    }

    /**
     * A null string yields null without touching Gson. Any other string is parsed by Gson, which
     * throws if the text is not valid JSON for the class.
     */
    public final <T> T fromJson(String jsonString, Class<T> classOfT) {
        if (jsonString != null) {
            return CartJsonParser.gson.fromJson(jsonString, classOfT);
        }
        return null;
    }

    /**
     * getDir creates "imageDir" when it is missing. The returned File only names "membercard.png"
     * and may not exist yet.
     */
    public final File getMemberCardImageFile() {
        File directory = AppContextHolder.context.getDir("imageDir", Context.MODE_PRIVATE);
        return new File(directory, MEMBERCARD_IMAGE_FILENAME);
    }

    /**
     * Yields null until setVipMemberDisplaySettings has stored a value.
     */
    public VIPMemberDisplaySettings getVipMemberDisplaySettings() {
        return this.fromJson(this.getString2(BrivanorDataSaver.PREF_BRIVANOR_VIPDISPLAYSETTINGS), VIPMemberDisplaySettings.class);
    }

    /**
     * Serializes the settings to JSON so that getVipMemberDisplaySettings can rebuild them with
     * the same Gson instance.
     */
    public void setVipMemberDisplaySettings(VIPMemberDisplaySettings vipMemberDisplaySettings) {
        PrefsWriter.put(this, BrivanorDataSaver.PREF_BRIVANOR_VIPDISPLAYSETTINGS, CartJsonParser.gson.toJson(vipMemberDisplaySettings));
    }

    public void setOpenFlowCheckMemberInfo(boolean openFlowCheckMemberInfo) {
        SharedPreferences prefs = this.getPrefs();
        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean(BrivanorDataSaver.PREF_BRIVANOR_OPENFLOWCHECKMEMBERINFO, openFlowCheckMemberInfo);
        // apply() updates the in-memory values at once and writes to disk in the background, so
        // isOpenFlowCheckMemberInfo sees the new value right away.
        editor.apply();
    }

    public boolean isOpenFlowCheckMemberInfo() {
        // Both a missing key and a stored false give false. Only an explicit true gives true.
        return this.getPrefs().contains(BrivanorDataSaver.PREF_BRIVANOR_OPENFLOWCHECKMEMBERINFO) && this.getPrefs().getBoolean(BrivanorDataSaver.PREF_BRIVANOR_OPENFLOWCHECKMEMBERINFO, false);
    }

    /**
     * Stores the root as JSON under its own key, separate from the display settings.
     */
    public void setVipMemberDataRoot(VipMemberDataRoot vipMemberDataRoot) {
        PrefsWriter.put(this, BrivanorDataSaver.PREF_BRIVANOR_VIPMEMBERDATAROOT, CartJsonParser.gson.toJson(vipMemberDataRoot));
    }
}
