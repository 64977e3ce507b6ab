package api;

import com.google.gson.Gson;

import settings.AppSettings;

/** The app's shared Gson, and the web address of a VIP member custom link. */
public final class CartJsonParser {
    public static final Gson gson = new Gson();
    public static final Gson parser = gson;

    private CartJsonParser() {
    }

    public static String getWebVipMemberCustomLink(String groupName) {
        return AppSettings.getApiBaseUrl() + "V2/VipMember/CustomLink?groupName=" + groupName;
    }
}
