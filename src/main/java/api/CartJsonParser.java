package api;

import com.google.gson.Gson;

import app.navigation.NavigationData;
import app.navigation.NavigationDataFactory;
import app.navigation.PageType;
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

    /** Analytics navigation data of a sale page. */
    public static NavigationData salePageNavData(String salePageId) {
        return new NavigationDataFactory().create(PageType.SalePage, salePageId, "", -1);
    }
}
