package standin;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The "cart" endpoint group of the stand-in: the cart with its preview, delivery options, delivery store and
 * address book, nearby stock, payment methods, and the checkout and order pages, answered from the api part's
 * cart, sale pages and stores ({@link ApiStore}) and the {@link CartStore} part.
 */
final class CartRoutes {
    private static final Gson JSON = new GsonBuilder().serializeNulls()
            .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
    private static final String RETAIL = "RetailStoreDelivery";

    private interface Api {
        Object handle(StandInServer.Request r, ApiStore api, CartStore cart);
    }

    private CartRoutes() {
    }

    static void register(StandInServer server) {
        add(server, "GET", "api/web/getShoppingCart", (r, api, cart) -> shop(r) ? m("ReturnCode", Routes.SUCCESS, "Data", cart(api, cart)) : noShop());
        add(server, "GET", "api/web/getShoppingCartPreview", (r, api, cart) -> shop(r) ? Routes.ok(preview(api, cart)) : noShop());
        add(server, "POST", "api/web/setShoppingCartDeliveryOption", (r, api, cart) -> {
            CartStore.DeliveryOption chosen = cart.deliveryOption(num(r, "optionId"));
            if (chosen == null) {
                return Routes.error(Routes.UNKNOWN, "no such delivery option");
            }
            cart.deliveryOptions.stream().filter(o -> o.deliveryType.equals(chosen.deliveryType)).forEach(o -> o.isSelected = o == chosen);
            cart.deliveryType = chosen.deliveryType;
            return Routes.ok(null);
        });
        add(server, "POST", "api/web/setShoppingCartPayType", (r, api, cart) -> {
            if (cart.payType(r.param("payType")) == null) {
                return Routes.error(Routes.UNKNOWN, "no such payment method");
            }
            cart.payType = r.param("payType");
            cart.cardLastFour = r.param("cardLastFour");
            return Routes.ok(null);
        });
        add(server, "POST", "api/web/setShoppingCartGift", (r, api, cart) -> {
            int index = num(r, "giftIndex");
            if (!shop(r) || index < 0 || index >= cart.cartGifts.size()) {
                return Routes.error(Routes.UNKNOWN, "no such gift");
            }
            cart.chosenGift = index;
            return Routes.ok(null);
        });
        add(server, "GET", "api/web/getShopPayTypeList", (r, api, cart) -> shop(r) ? Routes.ok(m("PayTypeList", cart.payTypes,
                "DisplaySettingList", List.of(m("PayTypeDef", "CreditCardOnce", "DisplayText", List.of("Offer", "5% back with First Bank"),
                        "ColorCode", "#E53935", "LinkUrl", "https://shop.example/offer",
                        "DisplayEndDateTime", m("Timestamp", String.valueOf(System.currentTimeMillis() + 30L * 86_400_000L)))))) : noShop());

        add(server, "POST", "api/web/arrangeAvailableLocation", (r, api, cart) -> arrange(r, api, cart));
        add(server, "GET", "api/web/getArrangeableLocationList", (r, api, cart) -> {
            ApiStore.Location from = api.location(cart.selectedStoreId);
            List<Map<String, Object>> stores = !RETAIL.equals(r.param("deliveryMethodCode")) ? List.of()
                    : byDistance(api, from, l -> l.domestic == 1).stream().map(l -> m("LocationId", l.locationId,
                    "LocationName", l.name, "Distance", distance(from, l))).collect(Collectors.toList());
            return m("ReturnCode", Routes.SUCCESS, "Data", stores);
        });
        add(server, "GET", "api/web/getNearByRetailStoreStocks", (r, api, cart) -> {
            ApiStore.SalePage page = api.salePage(num(r, "salePageId"));
            if (!shop(r) || page == null) {
                return Routes.error(Routes.UNKNOWN, "no such sale page");
            }
            if (cart.busy) {
                return m("ReturnCode", "Busy");
            }
            ApiStore.Location from = api.location(cart.selectedStoreId);
            return m("ReturnCode", "Success", "Data", m("LocationList", byDistance(api, from, l -> l.domestic == 1).stream()
                    .map(l -> m("SalePageId", page.salePageId, "LocationId", l.locationId, "LocationName", l.name,
                            "Distance", distance(from, l), "Qty", page.stock.getOrDefault(l.locationId, 0)))
                    .collect(Collectors.toList())));
        });
        add(server, "GET", "api/web/getMemberLocationList", (r, api, cart) -> shop(r)
                ? m("ReturnCode", Routes.SUCCESS, "MemberLocationList", cart.addresses) : noShop());
        add(server, "POST", "api/web/removeMemberLocation", (r, api, cart) -> cart.addresses.removeIf(a -> a.id == num(r, "locationId"))
                ? Routes.ok(null) : Routes.error(Routes.UNKNOWN, "no such address"));

        add(server, "GET", "api/cdn/getCityAreaList", (r, api, cart) -> m("CityAreaListData", m("Lists", api.cities.stream()
                .map(c -> m("Title", c.name, "CityAreaDataAreaLists", c.areaList.stream().map(a -> m("Id", a.areaId, "Title", a.name))
                        .collect(Collectors.toList()))).collect(Collectors.toList()))));
        add(server, "GET", "api/cdn/getLocationListByArea", (r, api, cart) -> m("Datum", m("Lists",
                stores(api, cart, api.locations.stream().filter(l -> l.areaId == num(r, "areaId")).collect(Collectors.toList())))));
        add(server, "GET", "api/cdn/getLocationList", (r, api, cart) -> {
            ApiStore.Location here = new ApiStore.Location();
            here.latitude = r.param("lat");
            here.longitude = r.param("lng");
            List<ApiStore.Location> near = here.latitude == null ? api.locations.stream().filter(l -> l.domestic == 1).collect(Collectors.toList())
                    : byDistance(api, here, l -> l.domestic == 1);
            return m("Datum", m("Lists", stores(api, cart, near)));
        });
        add(server, "GET", "api/cdn/getLocationListBySearch", (r, api, cart) -> {
            String keyword = String.valueOf(r.param("keyword")).toLowerCase();
            return m("Data", m("LocationList", stores(api, cart, api.locations.stream()
                    .filter(l -> l.name.toLowerCase().contains(keyword) || l.address.toLowerCase().contains(keyword)).collect(Collectors.toList()))));
        });

        for (String name : List.of("sandbox", "production")) {
            server.route("GET", "/checkout/" + name + "/", (r, store) -> checkoutPage(name, api(store), cart(store)));
        }
        server.route("GET", "/web/MyTelriNex", (r, store) -> ordersPage(api(store)));
    }

    private static Map<String, Object> cart(ApiStore api, CartStore cart) {
        List<Map<String, Object>> lines = new ArrayList<>();
        int total = 0;
        for (ApiStore.CartItem item : api.cart) {
            ApiStore.SalePage p = api.salePage(item.salePageId);
            lines.add(line(p, item.qty, cart));
            total += p.soldOut ? 0 : p.price * item.qty;
        }
        ApiStore.Promotion promotion = api.promotions.stream()
                .filter(x -> api.cart.stream().anyMatch(c -> x.salePageIds.contains(c.salePageId))).findFirst().orElse(null);
        List<Map<String, Object>> reach = promotion == null ? List.of() : api.cart.stream()
                .filter(c -> promotion.salePageIds.contains(c.salePageId))
                .map(c -> line(api.salePage(c.salePageId), c.qty, cart)).collect(Collectors.toList());
        List<Map<String, Object>> options = new ArrayList<>();
        int fee = 0;
        for (CartStore.DeliveryOption o : cart.deliveryOptions) {
            boolean current = o.isSelected && o.deliveryType.equals(cart.deliveryType);
            fee += current && !lines.isEmpty() ? o.fee : 0;
            options.add(m("Id", o.id, "DeliveryType", o.deliveryType, "Name", o.name, "Fee", o.fee, "IsSelected", current));
        }
        boolean retail = RETAIL.equals(cart.deliveryType);
        boolean gifts = total >= cart.giftThreshold;
        return m("SalePageList", lines, "ReachQtyTitle", promotion == null ? null : promotion.title + ": " + promotion.description,
                "ReachQtySalePageList", reach, "GiftList", gifts ? cart.cartGifts : List.of(),
                "SelectedGift", gifts && cart.chosenGift >= 0 ? cart.cartGifts.get(cart.chosenGift).title : null,
                "SelectedStore", retail ? store(api, api.location(cart.selectedStoreId), cart) : null,
                "DeliveryOptionList", options, "TotalPrice", total + fee, "PayType", cart.payType, "CardLastFour", cart.cardLastFour);
    }

    private static Map<String, Object> line(ApiStore.SalePage p, int qty, CartStore cart) {
        return m("SalePageId", p.salePageId, "SkuId", p.skuId, "Title", p.title, "PicUrl", "//localhost/img/" + p.salePageId + ".png",
                "Price", p.price, "Qty", qty, "IsSoldOut", p.soldOut,
                "IsCustomization", false, "SalePageGiftList", cart.gifts.getOrDefault(p.salePageId, List.of()));
    }

    /** The cart's products by group: the lines, their gifts, and the member's subscriptions, a kind the app does not show. */
    private static List<Map<String, Object>> preview(ApiStore api, CartStore cart) {
        List<Map<String, Object>> groups = new ArrayList<>();
        Map<String, List<Map<String, Object>>> byType = new LinkedHashMap<>();
        for (ApiStore.CartItem item : api.cart) {
            ApiStore.SalePage p = api.salePage(item.salePageId);
            String type = p.soldOut ? "SoldOut" : "Normal";
            byType.computeIfAbsent(type, k -> new ArrayList<>()).add(m("SalePageId", p.salePageId, "Title", p.title, "Qty", item.qty));
            for (CartStore.Gift g : cart.gifts.getOrDefault(p.salePageId, List.of())) {
                if (g.sellingQty <= 0 || p.soldOut) {
                    continue; // a sold-out gift, or a sold-out line's, isn't given
                }
                byType.computeIfAbsent("Gift", k -> new ArrayList<>()).add(m("SalePageId", p.salePageId, "Title", g.title, "Qty", 1));
            }
        }
        cart.subscriptions.forEach(id -> byType.computeIfAbsent("Subscription", k -> new ArrayList<>())
                .add(m("SalePageId", id, "Title", api.salePage(id).title, "Qty", 1)));
        byType.forEach((type, products) -> groups.add(m("PreviewType", type, "ProductList", products)));
        return groups;
    }

    private static Object arrange(StandInServer.Request r, ApiStore api, CartStore cart) {
        String code = r.param("deliveryMethodCode");
        if ("true".equals(r.param("isRetailLocation"))) {
            String id = r.param("locationId") != null ? r.param("locationId") : r.param("cvsType");
            ApiStore.Location l = id == null ? null : api.location(Integer.parseInt(id));
            if (l == null || !RETAIL.equals(code)) {
                return m("ReturnCode", "NoDeliveryStore");
            }
            if (l.domestic == 0) {
                return m("ReturnCode", "OutOfRange");
            }
            String answer = l.locationId == cart.selectedStoreId && RETAIL.equals(cart.deliveryType) ? "Success" : "SuccessWithStoreChanged";
            cart.selectedStoreId = l.locationId;
            cart.deliveryType = code;
            return m("ReturnCode", answer, "LocationInfo", m("LocationId", l.locationId, "LocationName", l.name,
                    "LocationOuterCode", "S" + l.locationId, "IsEnableRetailStore", true, "AddressComponents", m("FullAddress", l.address)));
        }
        CartStore.Address a = r.param("locationId") == null ? null : cart.address(Long.parseLong(r.param("locationId")));
        if (a == null) {
            return m("ReturnCode", "Failed");
        }
        cart.selectedAddressId = a.id;
        cart.deliveryType = code;
        return m("ReturnCode", "Success", "LocationInfo", m("LocationId", a.id, "LocationName", a.tag, "IsEnableRetailStore", false,
                "AddressComponents", m("FullAddress", a.fullAddress)));
    }

    private static List<Map<String, Object>> stores(ApiStore api, CartStore cart, List<ApiStore.Location> list) {
        return list.stream().map(l -> store(api, l, cart)).collect(Collectors.toList());
    }

    private static Map<String, Object> store(ApiStore api, ApiStore.Location l, CartStore cart) {
        String[] hours = cart.hours.getOrDefault(l.locationId, new String[]{"", ""});
        String city = api.city(l.cityId) == null ? "" : api.city(l.cityId).name;
        return m("Id", l.locationId, "Name", l.name, "CityName", city, "Address", l.address, "Latitude", l.latitude,
                "Longitude", l.longitude, "NormalTime", hours[0], "WeekendTime", hours[1], "IsEnableRetailStore", l.domestic == 1);
    }

    private static List<ApiStore.Location> byDistance(ApiStore api, ApiStore.Location from, Predicate<ApiStore.Location> where) {
        return api.locations.stream().filter(where)
                .sorted(Comparator.comparingDouble(l -> from == null ? 0 : distance(from, l))).collect(Collectors.toList());
    }

    /** Kilometres between two places, to one decimal. */
    private static double distance(ApiStore.Location a, ApiStore.Location b) {
        if (a == null) {
            return 0;
        }
        double lat1 = Math.toRadians(Double.parseDouble(a.latitude));
        double lat2 = Math.toRadians(Double.parseDouble(b.latitude));
        double dLng = Math.toRadians(Double.parseDouble(b.longitude) - Double.parseDouble(a.longitude));
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return Math.round(2 * 6371 * Math.asin(Math.sqrt(h)) * 10) / 10.0;
    }

    private static String checkoutPage(String server, ApiStore api, CartStore cart) {
        Map<String, Object> c = cart(api, cart);
        StringBuilder html = new StringBuilder("<html><body><h1>Checkout (" + server + ")</h1><ul>");
        for (ApiStore.CartItem item : api.cart) {
            html.append("<li>").append(api.salePage(item.salePageId).title).append(" x").append(item.qty).append("</li>");
        }
        return html.append("</ul><p>Total ").append(c.get("TotalPrice")).append("</p><p>Payment ").append(cart.payType == null ? "not chosen" : cart.payType)
                .append("</p><a href=\"torlanix://ShopHome\">Back to the shop</a></body></html>").toString();
    }

    private static String ordersPage(ApiStore api) {
        StringBuilder html = new StringBuilder("<html><body><h1>My orders</h1><ul>");
        api.orders.forEach(o -> html.append("<li>").append(o.orderCode).append(" $").append(o.totalPrice).append("</li>"));
        return html.append("</ul></body></html>").toString();
    }

    private static ApiStore api(ShopStore store) {
        return store.part(ApiStore.class, ApiStore::new);
    }

    private static CartStore cart(ShopStore store) {
        return store.part(CartStore.class, CartStore::new);
    }

    private static boolean shop(StandInServer.Request r) {
        return "1".equals(r.param("shopId"));
    }

    private static Map<String, Object> noShop() {
        return Routes.error(Routes.UNKNOWN, "no such shop");
    }

    private static int num(StandInServer.Request r, String name) {
        String value = r.param(name);
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    private static Map<String, Object> m(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return map;
    }

    private static void add(StandInServer server, String method, String path, Api api) {
        server.route(method, "/" + path, (r, store) -> JSON.toJson(api.handle(r, api(store), cart(store))));
    }
}
