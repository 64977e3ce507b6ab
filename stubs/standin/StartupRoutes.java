/*
 * Registers GET handlers under /api/startup and /api/main that answer from a StartupStore, which
 * part fetches from the ShopStore and builds with seeded values on first use. Most routes go
 * through get or main, which return Routes.unknownShop unless the shopId parameter equals the
 * store's shop id, and otherwise wrap the read value with Routes.ok. The shopId and
 * onlineCertification routes share the sessions counter, so successive calls get session-1,
 * session-2 and so on. The referral route clears the code once it answers, so a repeat call gets
 * the API0002 error.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The stand-in's start-up endpoints: the welcome preload and the main screen's popup sources. */
public final class StartupRoutes {
    /** The start-up part of the store, seeded with a small shop. */
    public static final class StartupStore {
        public String status = "online";
        public String offlineMessage = "The shop is under maintenance.";
        final List<Map<String, Object>> customUi = new ArrayList<>();
        final List<Map<String, Object>> banners = new ArrayList<>();
        final List<Map<String, Object>> promotions = new ArrayList<>();
        final List<Map<String, Object>> productGroups = new ArrayList<>();
        final List<Map<String, Object>> memberNotices = new ArrayList<>();
        public boolean appDisabled;
        public Integer announcementId = 7;
        public String announcementText = "Free shipping this week on every order.";
        public String forceLogoutMessage;
        /** The employee referral the member arrived with; none while the code is null. */
        public String referralCode;
        public String referralEmployeeId = "";
        public final Map<String, Object> storePool = entry("PoolId", 1, "IsEnabled", true);
        public boolean frozen;
        public String popupAdId = "ad-1";
        public int popupAdMaxShowCount = 2;
        public String popupAdImageUrl = "popup/1.png";
        public String popupAdLinkUrl = "torlanix://SalePage/101";
        public final Map<String, Object> appStart = entry("SplashImageUrl", "splash.png", "Seconds", 1);
        public final Map<String, Object> splashUiSetting = entry("AdImageUrl", "ad.png", "IsEnabled", true);
        /** The shop's settings: the pay-buy toggle (isPoyaPayBuyEnable) and the catering module (isCateringEnabled). */
        public final Map<String, Object> shopSetting = entry("isGroup", false, "isNewProduct", true,
                "isPoyaPayBuyEnable", true, "isCateringEnabled", true);
        public boolean infoSecurityEnabled;
        public boolean membershipCardEnabled = true;
        public String forcedUpdateMessage;
        public String optionalUpdateMessage;
        int sessions;

        StartupStore() {
            customUi.add(entry("Type", "color", "Key", "mainThemeColor", "Value", "#3F51B5"));
            customUi.add(entry("Type", "tab", "Key", "home", "Value", "Home"));
            customUi.add(entry("Type", "tab", "Key", "category", "Value", "Categories"));
            banners.add(entry("Id", 1, "ImageUrl", "banner/1.png", "Link", "torlanix://SalePage/101"));
            promotions.add(entry("Id", 11, "Title", "Buy 2 get 1 free"));
            productGroups.add(entry("Id", 21, "Name", "Snacks"));
            productGroups.add(entry("Id", 22, "Name", "Drinks"));
            memberNotices.add(entry("Id", 31, "Text", "Points expire at the end of the year."));
        }
    }

    private StartupRoutes() {
    }

    static Map<String, Object> entry(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    public static StartupStore part(ShopStore store) {
        return store.part(StartupStore.class, StartupStore::new);
    }

    static void register(StandInServer server) {
        get(server, "notification", s -> entry("Status", s.status, "OfflineMessage", s.offlineMessage));
        get(server, "customUi", s -> s.customUi);
        get(server, "storePoolSetting", s -> s.storePool);
        get(server, "bannerSetting", s -> s.banners);
        get(server, "shopSetting", s -> s.shopSetting);
        get(server, "promotions", s -> s.promotions);
        get(server, "appStart", s -> s.appStart);
        get(server, "splashUiSetting", s -> s.splashUiSetting);
        get(server, "memberNotice", s -> s.memberNotices);
        get(server, "freezeNotification", s -> entry("IsFrozen", s.frozen));
        get(server, "shopId", s -> entry("sessionToken", "session-" + (++s.sessions), "shopId", "1"));
        get(server, "productGroups", s -> s.productGroups);
        server.route("POST", "/api/startup/onlineCertification", (request, store) ->
                known(request, store) ? Routes.ok("session-" + (++part(store).sessions)) : Routes.unknownShop());
        main(server, "status", s -> entry("IsAppDisabled", s.appDisabled, "AnnouncementId", s.announcementId,
                "AnnouncementText", s.announcementText, "ForceLogoutMessage", s.forceLogoutMessage));
        // The referral is handed out once: it is saved to the member's account then.
        server.route("GET", "/api/main/referral", (request, store) -> {
            StartupStore s = part(store);
            if (!known(request, store)) {
                return Routes.unknownShop();
            }
            if (s.referralCode == null) {
                return Routes.error("API0002", "no referral");
            }
            Map<String, Object> referral = entry("code", s.referralCode, "employeeId", s.referralEmployeeId);
            s.referralCode = null;
            return Routes.ok(referral);
        });
        main(server, "memberSettings", s -> entry("IsInfoSecurityEnable", s.infoSecurityEnabled,
                "isEnableMembershipCard", s.membershipCardEnabled));
        server.route("GET", "/api/main/updateNotice", (request, store) -> {
            if (!known(request, store)) {
                return Routes.unknownShop();
            }
            String message = "true".equals(request.param("forced")) ? part(store).forcedUpdateMessage
                    : part(store).optionalUpdateMessage;
            return Routes.ok(message == null ? null : entry("packageName", "com.torlanix", "message", message));
        });
        main(server, "popupAd", s -> s.popupAdId == null ? null : entry("adId", s.popupAdId, "maxShowCount",
                s.popupAdMaxShowCount, "items", List.of(entry("imageUrl", s.popupAdImageUrl, "linkUrl", s.popupAdLinkUrl))));
    }

    private interface Read {
        Object read(StartupStore store);
    }

    private static void get(StandInServer server, String name, Read read) {
        server.route("GET", "/api/startup/" + name, (request, store) ->
                known(request, store) ? Routes.ok(read.read(part(store))) : Routes.unknownShop());
    }

    private static void main(StandInServer server, String name, Read read) {
        server.route("GET", "/api/main/" + name, (request, store) ->
                known(request, store) ? Routes.ok(read.read(part(store))) : Routes.unknownShop());
    }

    private static boolean known(StandInServer.Request request, ShopStore store) {
        return String.valueOf(store.shopId).equals(request.param("shopId"));
    }
}
