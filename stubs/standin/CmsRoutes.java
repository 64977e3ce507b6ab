package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in endpoints of the cms area (home, CMS pages, bars and sidebar): the custom-UI bar configuration
 * and the e-coupon list behind the coupon badge, answered from {@link CmsStore}.
 */
final class CmsRoutes {
    private CmsRoutes() {
    }

    /** The cms part of the shop: bar pages per screen and the e-coupons. */
    static final class CmsStore {
        /** screen type -> page type -> sections. */
        final Map<String, Map<String, List<Map<String, Object>>>> screens = new LinkedHashMap<>();
        final List<Map<String, Object>> cyteros = new ArrayList<>();

        CmsStore() {
            Map<String, List<Map<String, Object>>> home = new LinkedHashMap<>();
            home.put("Footer", List.of(
                    icon("BottomBarIcon", "NavToHome", "Home", "IconHome", "IconHomeSolid", "None"),
                    icon("BottomBarIcon", "NavToSearch", "Search", "IconCommonSearch", "IconSearchSolid", "None"),
                    icon("BottomBarIcon", "NavToCoupon", "Coupons", "IconCoupon", "IconCouponSolid", "Dot"),
                    icon("BottomBarIcon", "NavToShoppingCart", "Cart", "IconCart", "IconCartSolid", "None"),
                    icon("BottomBarIcon", "NavToMember", "Member", "IconMember", "IconMemberSolid", "None")));
            home.put("Header", List.of(
                    section("ShopLogo", "NavToHome"),
                    section("SearchBar", "NavToSearch"),
                    icon("TopBarIcon", "NavToShoppingCart", "Cart", "IconCart", "IconCartSolid", "Count")));
            screens.put("Home", home);
            Map<String, List<Map<String, Object>>> side = new LinkedHashMap<>();
            side.put("Header", List.of(
                    icon("SideBarIcon", "NavToMember", "Member", "IconMember", "IconMemberSolid", "None"),
                    icon("SideBarIcon", "NavToFavorite", "Favorites", "IconCommonFav", "IconCommonFavActive", "None")));
            screens.put("SideBar", side);
            long day = 24L * 3600 * 1000;
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("id", 501L);
            entry.put("typeDef", "Entry");
            entry.put("couponTotalCount", 100);
            entry.put("startDateTime", Map.of("timestamp", System.currentTimeMillis() - day));
            entry.put("endDateTime", Map.of("timestamp", System.currentTimeMillis() + 30 * day));
            cyteros.add(entry);
        }

        private static Map<String, Object> section(String type, String action) {
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("sectionType", type);
            s.put("action", action);
            return s;
        }

        private static Map<String, Object> icon(String type, String action, String name, String icon, String active,
                String badgeMode) {
            Map<String, Object> s = section(type, action);
            s.put("name", name);
            s.put("icon", icon);
            s.put("activeIcon", active);
            s.put("badgeMode", badgeMode);
            return s;
        }
    }

    static void register(StandInServer server) {
        server.route("POST", "/graphql/Android_getCustomUI", (request, store) -> {
            CmsStore cms = store.part(CmsStore.class, CmsStore::new);
            JsonObject vars = variables(request);
            String screen = string(vars, "screenType");
            String pageType = string(vars, "pageType");
            Map<String, List<Map<String, Object>>> pages = cms.screens.get(screen);
            if (pages == null) {
                return Map.of("data", Map.of());
            }
            List<Map<String, Object>> list = new ArrayList<>();
            pages.forEach((type, sections) -> {
                if (pageType == null || pageType.equals(type)) {
                    list.add(Map.of("pageType", type, "sections", sections));
                }
            });
            Map<String, Object> customUI = new LinkedHashMap<>();
            customUI.put("screenType", screen);
            customUI.put("apiVersion", "1");
            customUI.put("pages", list);
            return Map.of("data", Map.of("customUI", customUI));
        });
        server.route("POST", "/graphql/Android_getCyteroList", (request, store) -> {
            CmsStore cms = store.part(CmsStore.class, CmsStore::new);
            int shopId = variables(request).get("shopId").getAsInt();
            List<Object> shops = shopId == store.shopId ? List.of(Map.of("cyteRoList", cms.cyteros)) : List.of();
            return Map.of("data", Map.of("shopCyteRoList", shops));
        });
    }

    private static JsonObject variables(StandInServer.Request request) {
        JsonObject body = request.json(JsonObject.class);
        return body != null && body.has("variables") ? body.getAsJsonObject("variables") : new JsonObject();
    }

    private static String string(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }
}
