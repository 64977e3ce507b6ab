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
            return list(r, lists, lists.pages.values().stream().filter(p -> ListsStore.tags(p).containsAll(tags))
                    .collect(Collectors.toList()));
        });
        add(server, "GET", "api/cdn/getSalePageListByCategory", (r, api, lists) ->
                list(r, lists, sorted(r, lists.pages.values().stream().filter(p -> p.get("ShopCategoryId").equals(num(r, "categoryId")))
                        .filter(p -> ticked(r, p)).collect(Collectors.toList()))));
        add(server, "GET", "api/cdn/getSalePageListByKeyword", (r, api, lists) ->
                list(r, lists, sorted(r, lists.pages.values().stream()
                        .filter(p -> ((String) p.get("Title")).toLowerCase().contains(r.param("keyword").toLowerCase()))
                        .collect(Collectors.toList()))));
        add(server, "GET", "api/cdn/getSalePageFilterGroups", (r, api, lists) -> {
            int categoryId = num(r, "categoryId");
            String keyword = r.param("keyword");
            List<Map<String, Object>> inCategory = lists.pages.values().stream()
                    .filter(p -> p.get("ShopCategoryId").equals(categoryId)).collect(Collectors.toList());
            if (inCategory.isEmpty()) {
                return Routes.error(Routes.UNKNOWN, "no such category");
            }
            List<String> brands = (keyword == null ? inCategory : new ArrayList<>(lists.pages.values())).stream()
                    .map(p -> (String) p.get("BrandName"))
                    .filter(b -> b != null && (keyword == null || b.toLowerCase().contains(keyword.toLowerCase())))
                    .distinct().collect(Collectors.toList());
            List<Map<String, Object>> groups = new ArrayList<>();
            groups.add(group("brand", "Brand", false, brands));
            if (keyword == null) {
                groups.add(group("price", "Price", true, List.of("Under 200", "200 to 350", "Over 350")));
            }
            return Routes.ok(groups);
        });
        add(server, "GET", "api/cdn/getBrandInfo", (r, api, lists) -> {
            List<Map<String, Object>> pages = brandPages(lists, num(r, "brandId"));
            if (pages.isEmpty()) {
                return Routes.error(Routes.UNKNOWN, "no such brand");
            }
            List<Map<String, Object>> tabs = new ArrayList<>();
            tabs.add(Map.of("Id", 0, "Title", "All"));
            pages.stream().map(p -> Map.of("Id", p.get("ShopCategoryId"), "Title", p.get("ShopCategoryText"))).distinct().forEach(tabs::add);
            String brand = (String) pages.get(0).get("BrandName");
            return Routes.ok(Map.of("BrandName", brand, "LogoUrl", "images/brand" + num(r, "brandId") + ".png",
                    "Description", brand + " makes what we sell under its name.", "Tabs", tabs));
        });
        add(server, "GET", "api/cdn/getBrandSalePageList", (r, api, lists) -> {
            List<Map<String, Object>> pages = brandPages(lists, num(r, "brandId"));
            if (pages.isEmpty()) {
                return Routes.error(Routes.UNKNOWN, "no such brand");
            }
            List<String> tags = r.param("tags") == null || r.param("tags").isEmpty() ? List.of() : Arrays.asList(r.param("tags").split(","));
            int tab = num(r, "tabId");
            return list(r, lists, sorted(r, pages.stream().filter(p -> tab == 0 || p.get("ShopCategoryId").equals(tab))
                    .filter(p -> tags.stream().filter(t -> !t.startsWith("brand-")).allMatch(t -> priceBand(ListsStore.price(p)).equals(t)))
                    .collect(Collectors.toList())));
        });
        add(server, "GET", "api/cdn/getBrandFilterGroups", (r, api, lists) -> {
            List<Map<String, Object>> pages = brandPages(lists, num(r, "brandId"));
            if (pages.isEmpty()) {
                return Routes.error(Routes.UNKNOWN, "no such brand");
            }
            return Routes.ok(List.of(
                    Map.of("GroupKey", "brand", "Title", "Brand", "IsSingleChoice", false,
                            "Options", List.of(Map.of("Key", "brand-" + num(r, "brandId"), "Name", pages.get(0).get("BrandName")))),
                    group("price", "Price", true, List.of("Under 200", "200 to 350", "Over 350"))));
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
        add(server, "GET", "api/web/getSalePageRealTimeData", (r, api, lists) -> {
            int id = num(r, "salePageId");
            Map<String, Object> page = lists.pages.get(id);
            return page == null ? Map.of() : Map.of("IsSoldOut", ListsStore.soldOut(page),
                    "IsNotStarted", "NotStart".equals(page.get("StatusDef")), "FavoriteCount", lists.favoriteCounts.getOrDefault(id, 0));
        });
        server.route("POST", "/api/web/modifyShoppingCartItemQty", ListsRoutes::setQty);
        server.route("GET", "/api/web/getCartPriceHint", (r, store) -> {
            ProductRoutes.ProductStore product = ProductRoutes.part(store);
            int count = 0;
            int total = 0;
            for (ApiStore.CartItem line : store.part(ApiStore.class, ApiStore::new).cart) {
                Map<String, Object> page = product.salePages.get(line.salePageId);
                Map<String, Object> sku = ListsStore.skus(page).stream().filter(s -> ((Number) s.get("SaleProductSKUId")).longValue() == line.skuId)
                        .findFirst().orElse(null);
                int qty = line.qty;
                count += qty;
                total += qty * (sku == null ? ListsStore.price(page) : (int) sku.get("Price"));
            }
            return Routes.ok(Map.of("ItemCount", count, "TotalPrice", total, "IsQuickCheckout", "RetailStore".equals(r.param("serviceType"))));
        });
    }

    /** Puts qty of a SKU in the shop's cart: API5101 when it fits the stock, API5110 with the stock when it does not. */
    private static Object setQty(StandInServer.Request r, ShopStore store) {
        JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
        ProductRoutes.ProductStore product = ProductRoutes.part(store);
        int salePageId = body.get("SalePageId").getAsInt();
        int skuId = body.get("SkuId").getAsInt();
        int qty = body.get("Qty").getAsInt();
        Map<String, Object> page = product.salePages.get(salePageId);
        Map<String, Object> sku = page == null ? null : ListsStore.skus(page).stream()
                .filter(s -> (int) s.get("SaleProductSKUId") == skuId).findFirst().orElse(null);
        if (sku == null) {
            return Routes.error(Routes.UNKNOWN, "no such sale page");
        }
        int stock = (int) sku.get("SellingQty");
        if (stock <= 0) {
            return Routes.error(ProductRoutes.CART_ERROR, "sold out");
        }
        int set = Math.min(qty, stock);
        store.part(ApiStore.class, ApiStore::new).setCartQty(salePageId, skuId, set);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("ReturnCode", set == qty ? ProductRoutes.CART_OK : "API5110");
        answer.put("Message", set == qty ? null : "Only " + set + " left");
        answer.put("Data", Map.of("ShoppingCartItem", Map.of("SalePageId", salePageId, "SkuId", skuId, "Qty", set)));
        return answer;
    }

    /** The data of a BFF GraphQL operation, or null for one the shop doesn't know. */
    private static Object graphql(String operation, JsonObject variables, ApiStore api, ListsStore lists) {
        switch (operation) {
            case "FavoriteList":
                return Map.of("favorite", api.traces.stream().filter(t -> lists.pages.containsKey(t.salePageId)).map(t -> {
                    Map<String, Object> p = lists.pages.get(t.salePageId);
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("traceId", t.traceId);
                    item.put("salePageId", t.salePageId);
                    item.put("title", p.get("Title"));
                    item.put("picUrl", ListsStore.image(p));
                    item.put("price", p.get("Price"));
                    item.put("suggestPrice", p.get("SuggestPrice"));
                    item.put("priceDisplayType", "Price");
                    item.put("displayTags", ListsStore.tags(p));
                    item.put("categoryName", p.get("ShopCategoryText"));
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
                Map<String, Object> page = lists.pages.get(Integer.parseInt(str(variables, "salePageId")));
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



    private static int points(ApiStore api) {
        return api.rewardPoints.stream().mapToInt(p -> p.point).sum();
    }


    private static Object list(StandInServer.Request r, ListsStore lists, List<Map<String, Object>> pages) {
        int start = num(r, "startIndex");
        int max = num(r, "maxCount") == 0 ? pages.size() : num(r, "maxCount");
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> p : pages.subList(Math.min(start, pages.size()), Math.min(start + max, pages.size()))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("SalePageId", p.get("SalePageId"));
            item.put("Title", p.get("Title"));
            item.put("PicUrl", ListsStore.image(p));
            item.put("Price", p.get("Price"));
            item.put("SuggestPrice", p.get("SuggestPrice"));
            item.put("IsSoldOut", ListsStore.soldOut(p));
            item.put("SmartTags", ListsStore.tags(p));
            items.add(item);
        }
        return Routes.ok(Map.of("TotalSize", pages.size(), "SalePageList", items));
    }

    private static Map<String, Object> group(String key, String title, boolean single, List<String> names) {
        return Map.of("GroupKey", key, "Title", title, "IsSingleChoice", single, "Options",
                names.stream().map(n -> Map.of("Key", n.toLowerCase().replace(' ', '-'), "Name", n)).collect(Collectors.toList()));
    }

    private static List<Map<String, Object>> sorted(StandInServer.Request r, List<Map<String, Object>> pages) {
        if ("PriceLow".equals(r.param("orderBy"))) {
            pages.sort((a, b) -> Integer.compare(ListsStore.price(a), ListsStore.price(b)));
        } else if ("PriceHigh".equals(r.param("orderBy"))) {
            pages.sort((a, b) -> Integer.compare(ListsStore.price(b), ListsStore.price(a)));
        }
        return pages;
    }

    private static List<Map<String, Object>> brandPages(ListsStore lists, int brandId) {
        return lists.pages.values().stream().filter(p -> Integer.valueOf(brandId).equals(p.get("BrandId"))).collect(Collectors.toList());
    }

    /** Whether a page is in the filter's ticked options ("tags": brand and price keys; none ticked in a group lets all through). */
    private static boolean ticked(StandInServer.Request r, Map<String, Object> page) {
        List<String> tags = r.param("tags") == null ? List.of() : Arrays.asList(r.param("tags").split(","));
        List<String> prices = tags.stream().filter(t -> t.equals(priceBand(0)) || t.equals(priceBand(300)) || t.equals(priceBand(999)))
                .collect(Collectors.toList());
        List<String> brands = tags.stream().filter(t -> !prices.contains(t)).collect(Collectors.toList());
        String brand = String.valueOf(page.get("BrandName")).toLowerCase().replace(' ', '-');
        return (prices.isEmpty() || prices.contains(priceBand(ListsStore.price(page)))) && (brands.isEmpty() || brands.contains(brand));
    }

    private static String priceBand(int price) {
        return price < 200 ? "under-200" : price <= 350 ? "200-to-350" : "over-350";
    }

    private static int num(StandInServer.Request r, String name) {
        String value = r.param(name);
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    private static void add(StandInServer server, String method, String path, Api api) {
        server.route(method, "/" + path, (r, store) -> {
            ApiStore apiStore = store.part(ApiStore.class, ApiStore::new);
            ProductRoutes.ProductStore product = ProductRoutes.part(store);
            return api.handle(r, apiStore, store.part(ListsStore.class, () -> new ListsStore(product)));
        });
    }
}
