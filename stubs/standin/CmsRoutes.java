/*
 * Registers routes with fixed answers for CMS pages, custom-UI bars, the header, brand links,
 * partner points, shop information, search suggestions, short links, reservations and e-coupons.
 * Every handler reads one CmsStore, which it fetches from the ShopStore through part(...). The
 * GraphQL handlers read the request's variables object, which is empty when the body has none. All
 * of them except the custom-UI route answer without content when the given shopId differs from the
 * store's.
 */
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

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
        /** CMS pages by "type/id" (the home page is "MainPage/"): title, description and modules. */
        final Map<String, Map<String, Object>> pages = new LinkedHashMap<>();
        /** The shop's introduction, customer-service contacts and service features. */
        final Map<String, Object> shopIntroduction = new LinkedHashMap<>(Map.of("Title", "About us",
                "Content", "<h1>About us</h1><p>A shop of everyday things.</p>"));
        final List<Map<String, Object>> customerServices = new ArrayList<>(List.of(
                Map.of("Type", "Email", "Name", "service@shop.example"), Map.of("Type", "Phone", "Name", "02-2345-6789")));
        final Map<String, Object> shopFunction = new LinkedHashMap<>(Map.of("ServiceHours", "Mon-Fri 9:00-18:00",
                "IsOnlineServiceEnabled", true));
        /** The CMS header's toolbox shortcuts. */
        final List<Map<String, Object>> toolbox = new ArrayList<>(List.of(
                Map.of("id", "CustomerService", "customName", "Ask us", "isPinned", true, "linkUrl", "https://shop.example/service",
                        "imageUrlMobile", "/icons/service.png"),
                Map.of("id", "Lottery", "customName", "Lucky draw", "isPinned", false, "linkUrl", "https://shop.example/draw")));
        /** The brand's header links and the member's partner (outer) points; null points: none joined. */
        final Map<String, Object> brandLinks = new LinkedHashMap<>(Map.of(
                "vipMemberCustomLinkGroup01", Map.of("displayText", "Brand club", "url", "https://shop.example/club"),
                "vipMemberCustomLinkGroup02", Map.of("displayText", "Stores", "url", "https://shop.example/stores"),
                "outerUserPoint", Map.of("displayText", "Partner points", "url", "https://shop.example/points")));
        Integer outerPoint = 320;
        String shopName = "Demo Shop";
        /** The countries members sign up from. */
        final List<Map<String, Object>> countries = new ArrayList<>(List.of(
                Map.of("Id", 1, "CountryCode", "TW", "Name", "Taiwan", "PhonePrefix", "+886"),
                Map.of("Id", 2, "CountryCode", "HK", "Name", "Hong Kong", "PhonePrefix", "+852")));
        /** The shop's hot keywords and the words that suggestions come from. */
        final List<String> hotKeywords = new ArrayList<>(List.of("t-shirt", "sneakers", "bag"));
        final List<String> searchWords = new ArrayList<>(List.of("t-shirt", "tank top", "tote bag", "sneakers", "socks"));
        /** Catering table reservations, each with its member. */
        final List<Map<String, Object>> reservationOrders = new ArrayList<>();
        /** Short links handed out, by code. */
        final Map<String, String> shortLinks = new LinkedHashMap<>();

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
                    icon("TopBarIcon", "NavToShoppingCart", "Cart", "IconCart", "IconCartSolid", "Count"),
                    icon("TopBarIcon", "NavToBarcodeScanner", "Scan", "IconCommonSearch", "IconSearchSolid", "None"),
                    icon("TopBarIcon", "NavToFavorite", "Favorites", "IconCommonFav", "IconCommonFavActive", "None"),
                    icon("TopBarIcon", "NavToSidebar", "Menu", "IconBoardList", "IconBoardList", "None")));
            screens.put("Home", home);
            Map<String, List<Map<String, Object>>> side = new LinkedHashMap<>();
            side.put("Header", List.of(
                    icon("SideBarIcon", "NavToMember", "Member", "IconMember", "IconMemberSolid", "None"),
                    icon("SideBarIcon", "NavToFavorite", "Favorites", "IconCommonFav", "IconCommonFavActive", "None")));
            screens.put("SideBar", side);
            // Both timestamps are taken when this CmsStore is built, so the e-coupon's window
            // opens a day before that moment and closes thirty days after it.
            long day = 24L * 3600 * 1000;
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("id", 501L);
            entry.put("typeDef", "Entry");
            entry.put("couponTotalCount", 100);
            entry.put("startDateTime", Map.of("timestamp", System.currentTimeMillis() - day));
            entry.put("endDateTime", Map.of("timestamp", System.currentTimeMillis() + 30 * day));
            cyteros.add(entry);
            pages.put("MainPage/", page("Home", "The shop's home page", List.of(
                    module("BannerA", "banner-1", Map.of("materials", List.of(
                            material("B1", "app://salepage/101", "Summer sale"),
                            material("B2", "https://shop.example/event", "Event"))), null),
                    module("HeaderA", "title-1", Map.of("title", Map.of("title", "New arrivals", "isTurnOn", true)), null),
                    module("BannerC", "columns-1", Map.of("columns", 2, "materials", List.of(
                            material("C1", "app://salepage/102", "Shoes"), material("C2", "app://salepage/103", "Bags"))), null),
                    module("ProductA", "product-1", Map.of("title", Map.of("title", "Best sellers")), List.of(
                            Map.of("salePageId", 101, "title", "T-shirt", "price", "199", "picUrl", "images/101-1.png"),
                            Map.of("salePageId", 102, "title", "Sneakers", "price", "1290", "picUrl", "images/102-1.png"))),
                    module("BlogA", "blog-1", Map.of("articles", List.of(Map.of("articleTitle", "Style notes",
                            "mediaType", "video", "videoInfo", Map.of("videoUrl", "https://www.youtube.com/watch?v=abc123"),
                            "linkUrl", "https://shop.example/blog/1"))), null),
                    module("BoardA", "board-1", Map.of("footerText", "", "brandData", List.of("brand-1")), List.of(
                            Map.of("id", "11", "type", "StaffBoard", "title", "Look 1"), Map.of("id", "12", "type", "StaffBoard", "title", "Look 2"),
                            Map.of("id", "13", "type", "StaffBoard", "title", "Look 3"))))));
            pages.put("CustomPage/77", page("Autumn picks", "A custom page", List.of(
                    module("HeaderA", "title-2", Map.of("title", Map.of("title", "Autumn picks", "isTurnOn", true)), null),
                    module("BannerD", "columns-2", Map.of("materials", List.of(material("D1", "app://salepage/104", "Coats"),
                            material("D2", "app://salepage/101", "Tees"), material("D3", "app://salepage/102", "Shoes"))), null),
                    module("ProductB", "product-2", Map.of("title", Map.of("title", "Picked for you")), List.of(
                            Map.of("salePageId", 103, "title", "Tote bag", "price", "590", "picUrl", "images/103-1.png"))),
                    module("ActivityB", "activity-1", Map.of("title", Map.of("title", "This week")), List.of(
                            Map.of("title", "Buy 2 get 1"))),
                    module("QuickEntryA", "entry-1", Map.of("items", List.of(Map.of("itemKey", "Q1", "title", "Sale",
                            "linkUrl", "app%3A%2F%2Fsalepage%2F104"))), null),
                    module("BuyAgainProductA", "again-1", Map.of("title", Map.of("title", "Buy again"), "products", List.of(
                            Map.of("salePageId", 101, "title", "T-shirt", "price", "199", "suggestPrice", "249", "picUrl", "images/101-1.png"))), null))));
            pages.put("CustomPage/78", page("Members", "The member's corner", List.of(
                    module("HeaderA", "title-3", Map.of("title", Map.of("title", "Your card", "isTurnOn", true)), null),
                    module("MemberCard", "card-1", Map.of("title", Map.of("title", "Member card")), null),
                    module("CateringReservationOrders", "orders-1", Map.of("title", "Your table bookings"), null))));
            Map<String, Object> news = page("Store news", "The retail store's page", List.of(module("BannerA", "banner-2",
                    Map.of("materials", List.of(material("N1", "https://shop.example/appgen/shop/public/1/apk/android_app_shop1.apk",
                            "Get the app"))), null)));
            news.put("popupInfo", Map.of("enabled", true, "title", "Store notice", "message", "Open 9 to 21 today"));
            pages.put("CustomPage/79", news);
            reservationOrders.add(Map.of("memberId", 1001, "orderCode", "R-2001", "storeName", "Taipei Main Store",
                    "reservedTime", "12/18 18:30", "status", "Confirmed"));
            reservationOrders.add(Map.of("memberId", 1001, "orderCode", "R-2002", "storeName", "Xinyi Store",
                    "reservedTime", "12/24 19:00", "status", "Waiting"));
            reservationOrders.add(Map.of("memberId", 1002, "orderCode", "R-3001", "storeName", "Taipei Main Store",
                    "reservedTime", "12/20 12:00", "status", "Confirmed"));
        }

        private static Map<String, Object> page(String title, String description, List<Map<String, Object>> modules) {
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("title", title);
            page.put("description", description);
            page.put("modules", new ArrayList<>(modules));
            return page;
        }

        private static Map<String, Object> module(String id, String key, Map<String, Object> attributes, List<?> data) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("moduleKey", key);
            m.put("attributes", attributes);
            m.put("data", data);
            return m;
        }

        private static Map<String, Object> material(String id, String link, String alt) {
            return Map.of("materialId", id, "imgUrl", "images/cms/" + id + ".png", "naviTargetUrl", link, "altText", alt,
                    "imgWidth", 750, "imgHeight", 300);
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
        server.route("POST", "/graphql/Android_getCmsPage", CmsRoutes::cmsPage);
        // The staff board's web pages (the app has no screens for them): a post's page and the list of the posts.
        server.route("GET", "/web/StaffBoard/{}", (r, store) -> staffPosts(store, new ArrayList<>()).stream()
                .filter(p -> r.pathParams.get(0).equals(p.get("id"))).findFirst()
                .<Object>map(p -> "<html><body><h1>" + p.get("title") + "</h1></body></html>")
                .orElse(Routes.error("API0404", "no such post")));
        server.route("GET", "/web/StaffBoardListFragment", (r, store) -> staffPosts(store, new ArrayList<>()).stream()
                .map(p -> "<li>" + p.get("title") + "</li>").collect(Collectors.joining("", "<html><body><ul>", "</ul></body></html>")));
        server.route("POST", "/graphql/Android_reservationOrderList", (request, store) -> {
            JsonObject vars = variables(request);
            List<Map<String, Object>> orders = new ArrayList<>();
            if (vars.get("shopId").getAsInt() == store.shopId) {
                int memberId = vars.get("memberId").getAsInt();
                // Each stored memberId is a boxed Integer, so equals with the int memberId matches
                // only an Integer of the same number.
                store.part(CmsStore.class, CmsStore::new).reservationOrders.stream()
                        .filter(o -> o.get("memberId").equals(memberId)).forEach(orders::add);
            }
            return Map.of("data", Map.of("catering", Map.of("reservationOrders", orders)));
        });
        server.route("POST", "/graphql/GetCmsHeader", (request, store) -> {
            CmsStore cms = store.part(CmsStore.class, CmsStore::new);
            if (variables(request).get("shopId").getAsInt() != store.shopId) {
                return Map.of("data", Map.of("cmsTheme", Map.of()));
            }
            Map<String, Object> raw = Map.of("toolbox", Map.of("toolboxList", cms.toolbox));
            Map<String, Object> theme = Map.of("imageRoutePath", "https://cdn.shop.example",
                    "header", Map.of("data", List.of(Map.of("attributes", Map.of("raw", raw)))));
            return Map.of("data", Map.of("cmsTheme", theme));
        });
        server.route("POST", "/graphql/BrandIdentity", (request, store) -> {
            CmsStore cms = store.part(CmsStore.class, CmsStore::new);
            if (variables(request).get("shopId").getAsInt() != store.shopId) {
                return Map.of("data", Map.of());
            }
            return Map.of("data", Map.of("welcomePage", Map.of("customizedBrandIdentityDisplaySettings", cms.brandLinks)));
        });
        server.route("GET", "/api/web/getOuterPoint", (request, store) -> {
            CmsStore cms = store.part(CmsStore.class, CmsStore::new);
            // The shopId query parameter is compared as text, so a missing parameter or one with a
            // leading zero, such as "012", counts as another shop.
            if (!String.valueOf(store.shopId).equals(request.param("shopId"))) {
                return Routes.unknownShop();
            }
            if (cms.outerPoint == null) {
                return Map.of("ReturnCode", "API0002", "Message", "not a partner member");
            }
            return Map.of("ReturnCode", Routes.SUCCESS, "Point", cms.outerPoint);
        });
        server.route("GET", "/api/web/getShopIntroduction", (request, store) -> {
            CmsStore cms = store.part(CmsStore.class, CmsStore::new);
            return Map.of("ShopName", cms.shopName, "Introduction", "A shop of everyday things.");
        });
        server.route("GET", "/api/web/getCountryProfileList", (request, store) ->
                Routes.ok(store.part(CmsStore.class, CmsStore::new).countries));
        server.route("GET", "/api/web/getHotKeywords", (request, store) ->
                Routes.ok(store.part(CmsStore.class, CmsStore::new).hotKeywords));
        server.route("GET", "/api/web/getSearchSuggestion", (request, store) -> {
            // Only the keyword is lowercased, and the seeded words are matched as stored. A
            // missing keyword becomes the text "null", which matches none of them. An empty
            // keyword matches every word.
            String keyword = String.valueOf(request.param("keyword")).toLowerCase(java.util.Locale.ROOT);
            List<String> words = new ArrayList<>();
            for (String word : store.part(CmsStore.class, CmsStore::new).searchWords) {
                if (word.contains(keyword)) {
                    words.add(word);
                }
            }
            return Routes.ok(words);
        });
        server.route("GET", "/api/web/getShopInformation", (request, store) -> {
            CmsStore cms = store.part(CmsStore.class, CmsStore::new);
            if (!String.valueOf(store.shopId).equals(request.param("shopId"))) {
                return Routes.unknownShop();
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ShopIntroduceData", cms.shopIntroduction);
            data.put("CustomerServiceList", cms.customerServices);
            data.put("ShopFunction", cms.shopFunction);
            return Routes.ok(data);
        });
        server.route("POST", "/api/web/getShortLink", (request, store) -> {
            CmsStore cms = store.part(CmsStore.class, CmsStore::new);
            JsonObject body = request.json(JsonObject.class);
            String link = body == null || !body.has("Link") ? null : body.get("Link").getAsString();
            if (link == null || link.isEmpty()) {
                return Routes.error("API0002", "no link");
            }
            // The code is the number of stored links plus one, written in base 36. The first link
            // gets "1" and the tenth gets "a". Sending the same link again stores it under a new
            // code.
            String code = Integer.toString(cms.shortLinks.size() + 1, 36);
            cms.shortLinks.put(code, link);
            return Routes.ok("https://shop.example/s/" + code);
        });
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
                // A null pageType keeps every page of the screen, in the order the pages were put
                // into the map.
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

    private static Object cmsPage(StandInServer.Request request, ShopStore store) {
        CmsStore cms = store.part(CmsStore.class, CmsStore::new);
        JsonObject vars = variables(request);
        String type = string(vars, "pageType");
        String id = string(vars, "pageId");
        Map<String, Object> page = vars.get("shopId").getAsInt() == store.shopId
                ? cms.pages.get(type + "/" + (id == null ? "" : id)) : null;
        if (page == null) {
            return Map.of("data", Map.of(), "errors", List.of(Map.of("message", "no such page")));
        }
        // The shallow copy keeps the added pageId out of the page map held in CmsStore.
        Map<String, Object> answer = new LinkedHashMap<>(page);
        answer.put("pageId", id);
        return Map.of("data", Map.of("cmsPage", answer));
    }

    private static JsonObject variables(StandInServer.Request request) {
        JsonObject body = request.json(JsonObject.class);
        return body != null && body.has("variables") ? body.getAsJsonObject("variables") : new JsonObject();
    }

    /** The staff board posts (id and title) in the value: the CMS pages' board modules, the sale pages' related posts. */
    private static List<Map<String, Object>> staffPosts(Object value, List<Map<String, Object>> posts) {
        // Walks maps and lists recursively and collects every map whose type or Type is
        // StaffBoard, taking its id and title from either key spelling. Starting from the
        // ShopStore, it walks the CMS pages and the product part's sale pages, so the home page's
        // board module alone gives posts 11, 12 and 13.
        if (value instanceof ShopStore) {
            ShopStore store = (ShopStore) value;
            return staffPosts(List.of(store.part(CmsStore.class, CmsStore::new).pages, ProductRoutes.part(store).salePages), posts);
        }
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            if ("StaffBoard".equals(map.get("type")) || "StaffBoard".equals(map.get("Type"))) {
                posts.add(Map.of("id", map.containsKey("id") ? map.get("id") : map.get("Id"),
                        "title", map.containsKey("title") ? map.get("title") : map.get("Title")));
            }
            map.values().forEach(v -> staffPosts(v, posts));
        } else if (value instanceof List) {
            ((List<?>) value).forEach(v -> staffPosts(v, posts));
        }
        return posts;
    }

    private static String string(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }
}
