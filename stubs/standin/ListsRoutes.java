package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The "lists" endpoint group of the stand-in: sale-page lists by category and smart tag, the sale page and
 * live state a product card loads, and adding to the cart from a card, answered from {@link ApiStore} and
 * {@link ListsStore}.
 */
final class ListsRoutes {
    private interface Api {
        Object handle(StandInServer.Request r, ApiStore api, ListsStore lists);
    }

    private ListsRoutes() {
    }

    static void register(StandInServer server) {
        add(server, "POST", "api/bff/graphql", (r, api, lists) -> {
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            JsonObject variables = body.has("variables") && body.get("variables").isJsonObject()
                    ? body.getAsJsonObject("variables") : new JsonObject();
            Object data = graphql(body.get("operationName").getAsString(), variables, api, lists);
            return data == null ? Map.of("errors", List.of(Map.of("message", "unknown operation"))) : Map.of("data", data);
        });
        add(server, "GET", "api/cdn/getSalePageListByTags", (r, api, lists) -> {
            List<String> tags = Arrays.asList(r.param("tags").split(","));
            return list(r, api, lists, api.salePages.stream()
                    .filter(p -> lists.pages.get(p.salePageId).tags.containsAll(tags)).collect(Collectors.toList()));
        });
        add(server, "GET", "api/cdn/getSalePageListByCategory", (r, api, lists) -> {
            int categoryId = num(r, "categoryId");
            List<ApiStore.SalePage> pages = api.salePages.stream().filter(p -> p.categoryId == categoryId)
                    .collect(Collectors.toList());
            if ("PriceLow".equals(r.param("orderBy"))) {
                pages.sort((a, b) -> Integer.compare(a.price, b.price));
            } else if ("PriceHigh".equals(r.param("orderBy"))) {
                pages.sort((a, b) -> Integer.compare(b.price, a.price));
            }
            return list(r, api, lists, pages);
        });
        add(server, "GET", "api/cdn/getSalePageV2Info", (r, api, lists) -> {
            ApiStore.SalePage p = api.salePage(num(r, "salePageId"));
            if (p == null) {
                return Routes.error(Routes.UNKNOWN, "no such sale page");
            }
            ListsStore.Page page = lists.pages.get(p.salePageId);
            Map<String, Object> info = new LinkedHashMap<>(Routes.ok(null));
            info.remove("Data");
            info.put("SalePageId", p.salePageId);
            info.put("ShopId", num(r, "shopId"));
            info.put("Title", p.title);
            info.put("Price", p.price);
            info.put("SuggestPrice", page.suggestPrice);
            info.put("BrandName", page.brand);
            info.put("SmartTagList", page.tags);
            info.put("ImageList", List.of(Map.of("PicUrl", image(p.salePageId), "Type", "SalePage")));
            info.put("SKUPropertySetList", page.skus.stream().map(s -> Map.of("SaleProductSKUId", s.skuId,
                    "PropertyNameSet", s.name, "Price", p.price, "SellingQty", s.stock, "StockQty", s.stock,
                    "IsShow", true)).collect(Collectors.toList()));
            return info;
        });
        add(server, "GET", "api/cdn/getRegularSalePageSetting", (r, api, lists) ->
                api.salePage(num(r, "salePageId")) == null ? Routes.error(Routes.UNKNOWN, "no such sale page")
                        : Routes.error("API0003", "no regular order"));
        add(server, "GET", "api/cdn/getSalePageFilterGroups", (r, api, lists) -> {
            int categoryId = num(r, "categoryId");
            if (!api.categories.containsKey(categoryId)) {
                return Routes.error(Routes.UNKNOWN, "no such category");
            }
            String keyword = r.param("keyword");
            List<String> brands = api.salePages.stream()
                    .filter(p -> keyword == null ? p.categoryId == categoryId
                            : lists.pages.get(p.salePageId).brand.toLowerCase().contains(keyword.toLowerCase()))
                    .map(p -> lists.pages.get(p.salePageId).brand).distinct().collect(Collectors.toList());
            List<Map<String, Object>> groups = new ArrayList<>();
            groups.add(group("brand", "Brand", false, brands));
            if (keyword == null) {
                groups.add(group("price", "Price", true, List.of("Under 50", "50 to 100", "Over 100")));
            }
            return Routes.ok(groups);
        });
        add(server, "GET", "api/web/getRewardCampaignList", (r, api, lists) -> Routes.ok(lists.campaigns.entrySet().stream()
                .map(c -> Map.of("Id", c.getKey(), "Name", c.getValue(), "ImageUrl", "//localhost/img/campaign" + c.getKey() + ".png",
                        "StartDate", Map.of("Timestamp", "1717200000000"), "EndDate", Map.of("Timestamp", "1893456000000"),
                        "ExchangeEndDate", Map.of("Timestamp", "1893456000000")))
                .collect(Collectors.toList())));
        add(server, "GET", "api/web/getRewardGiftList", (r, api, lists) -> {
            int campaignId = num(r, "campaignId");
            if (!lists.campaigns.containsKey(campaignId)) {
                return Routes.error(Routes.UNKNOWN, "no such campaign");
            }
            return Routes.ok(Map.of("UserPoint", points(api), "GiftList", lists.gifts.stream().filter(g -> g.campaignId == campaignId)
                    .map(g -> Map.of("Id", g.id, "Name", g.name, "Point", g.point, "ImageUrl", "//localhost/img/gift" + g.id + ".png"))
                    .collect(Collectors.toList())));
        });
        add(server, "POST", "api/web/exchangeRewardGift", (r, api, lists) -> {
            int giftId = num(r, "giftId");
            ListsStore.Gift gift = lists.gifts.stream().filter(g -> g.id == giftId).findFirst().orElse(null);
            if (gift == null) {
                return Routes.error(Routes.UNKNOWN, "no such gift");
            }
            if (gift.point > points(api)) {
                return Routes.error("API0005", "not enough points");
            }
            ApiStore.RewardPoint spent = new ApiStore.RewardPoint();
            spent.id = api.nextId++;
            spent.point = -gift.point;
            spent.description = gift.name;
            spent.dateTime = System.currentTimeMillis() / 1000;
            api.rewardPoints.add(spent);
            return Routes.ok(points(api));
        });
        add(server, "POST", "api/web/deleteTraceSalePageItem", (r, api, lists) ->
                api.traces.removeIf(t -> t.salePageId == num(r, "salePageId")) ? Routes.ok(null) : Routes.error(Routes.UNKNOWN, "no such favourite"));
        add(server, "GET", "api/cdn/getBrandInfo", (r, api, lists) -> {
            String brand = lists.brands.get(num(r, "brandId"));
            if (brand == null) {
                return Routes.error(Routes.UNKNOWN, "no such brand");
            }
            List<Map<String, Object>> tabs = new ArrayList<>();
            tabs.add(Map.of("Id", 0, "Title", "All"));
            brandPages(api, lists, brand).stream().map(p -> p.categoryId).distinct()
                    .forEach(c -> tabs.add(Map.of("Id", c, "Title", api.categories.get(c))));
            return Routes.ok(Map.of("BrandName", brand, "LogoUrl", "//localhost/img/brand" + num(r, "brandId") + ".png",
                    "Description", brand + " makes what we sell under its name.", "Tabs", tabs));
        });
        add(server, "GET", "api/cdn/getBrandSalePageList", (r, api, lists) -> {
            String brand = lists.brands.get(num(r, "brandId"));
            if (brand == null) {
                return Routes.error(Routes.UNKNOWN, "no such brand");
            }
            List<String> tags = r.param("tags") == null || r.param("tags").isEmpty() ? List.of() : Arrays.asList(r.param("tags").split(","));
            int tab = num(r, "tabId");
            List<ApiStore.SalePage> pages = brandPages(api, lists, brand).stream()
                    .filter(p -> tab == 0 || p.categoryId == tab)
                    .filter(p -> tags.stream().filter(t -> !t.startsWith("brand-")).allMatch(t -> priceBand(p.price).equals(t)))
                    .collect(Collectors.toList());
            if ("PriceLow".equals(r.param("orderBy"))) {
                pages.sort((a, b) -> Integer.compare(a.price, b.price));
            } else if ("PriceHigh".equals(r.param("orderBy"))) {
                pages.sort((a, b) -> Integer.compare(b.price, a.price));
            }
            return list(r, api, lists, pages);
        });
        add(server, "GET", "api/cdn/getBrandFilterGroups", (r, api, lists) -> {
            String brand = lists.brands.get(num(r, "brandId"));
            if (brand == null) {
                return Routes.error(Routes.UNKNOWN, "no such brand");
            }
            return Routes.ok(List.of(
                    Map.of("GroupKey", "brand", "Title", "Brand", "IsSingleChoice", false,
                            "Options", List.of(Map.of("Key", "brand-" + num(r, "brandId"), "Name", brand))),
                    group("price", "Price", true, List.of("Under 50", "50 to 100", "Over 100"))));
        });
        add(server, "GET", "api/web/getSalePageRealTimeData", (r, api, lists) -> {
            int id = num(r, "salePageId");
            ListsStore.Page page = lists.pages.get(id);
            return page == null ? Map.of() : Map.of("IsSoldOut", lists.soldOut(id), "IsNotStarted", page.notStarted,
                    "FavoriteCount", page.favoriteCount);
        });
        add(server, "POST", "api/web/addShoppingCartItem", (r, api, lists) ->
                setQty(api, lists, num(r, "salePageId"), num(r, "skuId"), qtyInCart(api, num(r, "salePageId")) + num(r, "qty")));
        add(server, "POST", "api/web/modifyShoppingCartItemQty", (r, api, lists) -> {
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            return setQty(api, lists, body.get("SalePageId").getAsInt(), body.get("SkuId").getAsInt(), body.get("Qty").getAsInt());
        });
    }

    /** Puts qty of a SKU in the cart: API5101 when it fits the stock, API5110 with the stock when it does not. */
    private static Map<String, Object> setQty(ApiStore api, ListsStore lists, int salePageId, long skuId, int qty) {
        ListsStore.Sku sku = lists.sku(skuId);
        if (api.salePage(salePageId) == null || sku == null) {
            return Routes.error(Routes.UNKNOWN, "no such sale page");
        }
        if (sku.stock <= 0) {
            return Routes.error("API5109", "sold out");
        }
        int set = Math.min(qty, sku.stock);
        api.cart.removeIf(c -> c.salePageId == salePageId);
        if (set > 0) {
            ApiStore.CartItem item = new ApiStore.CartItem();
            item.cartProductId = api.nextId++;
            item.itemLineId = 1;
            item.salePageId = salePageId;
            item.qty = set;
            api.cart.add(item);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("ReturnCode", set == qty ? "API5101" : "API5110");
        answer.put("Message", set == qty ? null : "Only " + set + " left");
        answer.put("Data", Map.of("ShoppingCartItem", Map.of("SalePageId", salePageId, "SkuId", skuId, "Qty", set)));
        return answer;
    }

    private static Map<String, Object> group(String key, String title, boolean single, List<String> names) {
        return Map.of("GroupKey", key, "Title", title, "IsSingleChoice", single, "Options",
                names.stream().map(n -> Map.of("Key", n.toLowerCase().replace(' ', '-'), "Name", n)).collect(Collectors.toList()));
    }

    /** The data of a BFF GraphQL operation, or null for one the shop doesn't know. */
    private static Object graphql(String operation, JsonObject variables, ApiStore api, ListsStore lists) {
        switch (operation) {
            case "FavoriteList":
                return Map.of("favorite", api.traces.stream().filter(t -> api.salePage(t.salePageId) != null).map(t -> {
                    ApiStore.SalePage p = api.salePage(t.salePageId);
                    ListsStore.Page page = lists.pages.get(p.salePageId);
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("traceId", t.traceId);
                    item.put("salePageId", p.salePageId);
                    item.put("title", p.title);
                    item.put("picUrl", "//localhost/img/" + p.salePageId + ".png");
                    item.put("price", p.price);
                    item.put("suggestPrice", page.suggestPrice);
                    item.put("priceDisplayType", "Price");
                    item.put("displayTags", page.tags);
                    item.put("categoryName", api.categories.get(p.categoryId));
                    return item;
                }).collect(Collectors.toList()));
            case "Android_getBackInStockCount":
                return Map.of("backInStock", Map.of("totalSubscribedCount",
                        lists.alerts.getOrDefault(str(variables, "memberCode"), List.of()).size()));
            case "Android_getBackInStock": {
                String prefix = str(variables, "salePageId") + "/";
                return Map.of("backInStock", Map.of("subscribedSku", Map.of("skuList",
                        lists.alerts.getOrDefault(str(variables, "memberCode"), List.of()).stream().filter(a -> a.startsWith(prefix))
                                .map(a -> Map.of("skuId", a.substring(prefix.length()))).collect(Collectors.toList()))));
            }
            case "Android_notifySettings": {
                String email = lists.alertEmails.get(str(variables, "memberCode"));
                Map<String, Object> notification = new LinkedHashMap<>();
                notification.put("email", email);
                notification.put("isEnabled", email != null);
                return Map.of("notifySettings", Map.of("emailNotification", notification));
            }
            case "Android_switchNotifySettings": {
                JsonObject input = variables.getAsJsonObject("input");
                lists.alertEmails.put(str(variables, "guid"), input.get("email").getAsString());
                return Map.of("switchNotifySettings", Map.of("message", "success"));
            }
            case "Android_subscribeBackInStock": {
                ApiStore.SalePage page = api.salePage(Integer.parseInt(str(variables, "salePageId")));
                List<String> mine = lists.alerts.computeIfAbsent(str(variables, "memberCode"), k -> new ArrayList<>());
                String alert = str(variables, "salePageId") + "/" + str(variables, "skuId");
                String message = page == null ? "no such sale page" : mine.size() >= 100 ? "over limit" : "success";
                if (message.equals("success") && !mine.contains(alert)) {
                    mine.add(alert);
                }
                return Map.of("subscribeBackInStock", Map.of("message", message));
            }
            case "Android_backInStockListCancel": {
                boolean removed = lists.alerts.getOrDefault(str(variables, "memberCode"), new ArrayList<>())
                        .remove(str(variables, "salePageId") + "/" + str(variables, "skuId"));
                return Map.of("deleteBackInStock", Map.of("message", removed ? "success" : "no such alert"));
            }
            default:
                return null;
        }
    }

    private static String str(JsonObject variables, String name) {
        return variables.has(name) && !variables.get(name).isJsonNull() ? variables.get(name).getAsString() : "";
    }

    private static List<ApiStore.SalePage> brandPages(ApiStore api, ListsStore lists, String brand) {
        return api.salePages.stream().filter(p -> brand.equals(lists.pages.get(p.salePageId).brand)).collect(Collectors.toList());
    }

    private static String priceBand(int price) {
        return price < 50 ? "under-50" : price <= 100 ? "50-to-100" : "over-100";
    }

    private static int points(ApiStore api) {
        return api.rewardPoints.stream().mapToInt(p -> p.point).sum();
    }

    private static int qtyInCart(ApiStore api, int salePageId) {
        return api.cart.stream().filter(c -> c.salePageId == salePageId).mapToInt(c -> c.qty).sum();
    }

    private static Object list(StandInServer.Request r, ApiStore api, ListsStore lists, List<ApiStore.SalePage> pages) {
        int start = num(r, "startIndex");
        int max = num(r, "maxCount") == 0 ? pages.size() : num(r, "maxCount");
        List<Map<String, Object>> items = new ArrayList<>();
        for (ApiStore.SalePage p : pages.subList(Math.min(start, pages.size()), Math.min(start + max, pages.size()))) {
            ListsStore.Page page = lists.pages.get(p.salePageId);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("SalePageId", p.salePageId);
            item.put("Title", p.title);
            item.put("PicUrl", image(p.salePageId));
            item.put("Price", p.price);
            item.put("SuggestPrice", page.suggestPrice);
            item.put("IsSoldOut", lists.soldOut(p.salePageId));
            item.put("SmartTags", page.tags);
            items.add(item);
        }
        return Routes.ok(Map.of("TotalSize", pages.size(), "SalePageList", items));
    }

    private static String image(int salePageId) {
        return "http://localhost/img/" + salePageId + ".png";
    }

    private static int num(StandInServer.Request r, String name) {
        String value = r.param(name);
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    private static void add(StandInServer server, String method, String path, Api api) {
        server.route(method, "/" + path, (r, store) -> {
            ApiStore apiStore = store.part(ApiStore.class, ApiStore::new);
            return api.handle(r, apiStore, store.part(ListsStore.class, () -> new ListsStore(apiStore)));
        });
    }
}
