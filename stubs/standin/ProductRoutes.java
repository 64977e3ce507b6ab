/*
 * Answers sale page, regular order, loyalty point, cart and fan page requests from a fixed
 * in-memory catalogue, and its two Facebook routes imitate the Graph API only loosely, as noted at
 * each.
 */
package standin;

import static standin.StartupRoutes.entry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The stand-in's product page endpoints: sale pages (with SKUs, promotions, delivery and details),
 * regular order settings, loyalty points, adding to the shopping cart, and the fan page feed.
 */
public final class ProductRoutes {
    static final String CART_OK = "API5101";
    static final String CART_ERROR = "API5109";
    static final String NO_DATA = "API0003";

    /** The product part of the store: a few sale pages, members' points and the fan page. */
    public static final class ProductStore {
        public final Map<Integer, Map<String, Object>> salePages = new LinkedHashMap<>();
        public final Map<Integer, Map<String, Object>> regularOrders = new LinkedHashMap<>();
        public final Map<Integer, Integer> loyaltyPoints = new LinkedHashMap<>();
        public final String fanPageId = "torlanix.shop";
        public final String fanPageToken = "page-token-1";
        public final List<Map<String, Object>> fanPosts = new ArrayList<>();
        /** The number of deliveries that a regular order's cart line asked for, by SKU. */
        public final Map<Long, Integer> deliverCounts = new LinkedHashMap<>();

        ProductStore() {
            Map<String, Object> tee = page(101, "Cotton tee", 390, 490, "Normal", "");
            tee.put("ImageList", List.of(image("101-1"), image("101-2"), image("101-3")));
            tee.put("MajorList", List.of(entry("Title", "Colour", "OptionList", List.of("Red", "Blue")),
                    entry("Title", "Size", "OptionList", List.of("S", "M"))));
            tee.put("SKUPropertySetList", List.of(sku(1011, "Red:S", 390, 5), sku(1012, "Red:M", 390, 3),
                    sku(1013, "Blue:S", 420, 0), sku(1014, "Blue:M", 420, 2)));
            tee.put("PayProfileTypeDefList", List.of(pay("CreditCardOnce"), pay("LinePay"), pay("ATM"), pay("SevenEleven"),
                    pay("JKOPay"), pay("AliPayHK"), pay("GooglePay")));
            tee.put("PayMessage", "Free shipping over <b>$990</b>");
            tee.put("ShippingTypeList", List.of("Home delivery", "Convenience store pickup"));
            tee.put("Description", "<html><body><h1>Cotton tee</h1><p>Soft, breathable cotton.</p></body></html>");
            tee.put("DescriptionUrl", "https://shop.torlanix.example/SalePage/Description/101");
            tee.put("VideoUrl", "https://www.youtube.com/watch?v=tee101video");
            tee.put("NotKeyPropertyList", List.of(entry("Title", "Material", "Values", List.of("Cotton ", "100%")),
                    entry("Title", "Origin", "Values", List.of("Taiwan"))));
            tee.put("BrandId", 7);
            tee.put("BrandName", "Torla Basics");
            tee.put("SmartTagList", List.of("Summer", "Cotton"));
            tee.put("RelatedStaffBoardList", List.of(entry("Id", "501", "Type", "StaffBoard", "Title", "My summer outfit", "PicUrl", "")));
            tee.put("RelatedSalePageList", List.of(related(102, "Canvas tote", 250, false), related(104, "Cafe voucher", 100, true)));
            tee.put("IsShowStoreStock", true);
            salePages.put(101, tee);

            Map<String, Object> tote = page(102, "Canvas tote", 250, 250, "Normal", "");
            tote.put("ImageList", List.of(image("102-1")));
            tote.put("SKUPropertySetList", List.of(sku(1021, "", 250, 10)));
            tote.put("PayProfileTypeDefList", List.of(pay("CreditCardOnce")));
            tote.put("ShippingTypeList", List.of("Home delivery"));
            salePages.put(102, tote);
            regularOrders.put(102, entry("DeliverPeriodList", List.of(7, 14), "MaxDeliverCount", 6));

            Map<String, Object> mug = page(103, "Enamel mug", 300, 300, "SoldOut", "BackInStockAlert");
            mug.put("SKUPropertySetList", List.of(sku(1031, "", 300, 0)));
            salePages.put(103, mug);

            Map<String, Object> voucher = page(104, "Cafe voucher", 100, 120, "Normal", "");
            voucher.put("SKUPropertySetList", List.of(sku(1041, "", 100, 50)));
            voucher.put("VirtualProductType", "EVoucher");
            salePages.put(104, voucher);

            loyaltyPoints.put(1, 250);

            fanPosts.add(entry("type", "status", "status_type", "mobile_status_update", "from", entry("name", "Torla Shop"),
                    "created_time", "2024-05-01", "message", "New tees are in! https://shop.torlanix.example/SalePage/101"));
            fanPosts.add(entry("type", "photo", "status_type", "added_photos", "from", entry("name", "Torla Shop"),
                    "created_time", "2024-05-02", "object_id", "9001", "message", "Summer colours"));
            fanPosts.add(entry("type", "link", "status_type", "shared_story", "from", entry("name", "Torla Shop"),
                    "created_time", "2024-05-03", "link", "https://shop.torlanix.example/SalePage/102", "name", "Canvas tote",
                    "picture", "images/102-1.png"));
        }
    }

    private ProductRoutes() {
    }

    /** The product part: the shop's one catalogue, which the api part ({@link ApiStore}) holds. */
    public static ProductStore part(ShopStore store) {
        return store.part(ApiStore.class, ApiStore::new).product;
    }

    static void register(StandInServer server) {
        server.route("GET", "/api/cdn/getSalePageV2Info", (request, store) -> {
            int id = intOf(request.param("salePageId"));
            Map<String, Object> page = part(store).salePages.get(id);
            if (page == null) {
                return Routes.error(NO_DATA, "no such sale page");
            }
            // the shop's promotions that take this page (the api part's, which the promotion page reads)
            Map<String, Object> answer = new LinkedHashMap<>(page);
            answer.put("PromotionList", store.part(ApiStore.class, ApiStore::new).promotions.stream().filter(p -> p.salePageIds.contains(id))
                    .map(p -> entry("PromotionId", p.promotionId, "Title", p.title, "Description", p.description)).collect(Collectors.toList()));
            return Routes.ok(answer);
        });
        server.route("GET", "/api/cdn/getRegularSalePageSetting", (request, store) -> {
            if (intOf(request.param("shopId")) != store.shopId) {
                return Routes.unknownShop();
            }
            Map<String, Object> order = part(store).regularOrders.get(intOf(request.param("salePageId")));
            return order == null ? Routes.error(NO_DATA, "no regular order") : Routes.ok(order);
        });
        server.route("GET", "/api/web/getLoyaltyPoint", (request, store) ->
                Routes.ok(part(store).loyaltyPoints.getOrDefault(intOf(request.param("memberId")), 0)));
        server.route("POST", "/api/cart/addItem", ProductRoutes::addToCart);
        // Stands in for the Graph API's page posts edge, but unlike Facebook, whose answer also
        // carries a paging object for moving through the feed, this stub hands back only its three
        // fixed posts under "data", for the one page id and token it holds.
        server.route("GET", "/facebook/v14.0/{}/posts", (request, store) -> {
            ProductStore part = part(store);
            if (!part.fanPageId.equals(request.pathParams.get(0)) || !part.fanPageToken.equals(request.param("access_token"))) {
                // Unlike the Graph API, which answers a bad token with HTTP 400 and an error
                // object that also carries the type "OAuthException" and a numeric code, this stub
                // goes out with status 200, since serve sends 200 for any handler result, and
                // holds only the message.
                return entry("error", entry("message", "Invalid OAuth access token."));
            }
            return entry("data", part.fanPosts);
        });
        // Unlike Facebook's picture edge, which by default redirects to the picture's own address,
        // this stub ignores the id and any query and answers every request directly with the same
        // grey placeholder PNG, because serve sends a byte[] result as image/png.
        server.route("GET", "/facebook/v14.0/{}/picture", (request, store) -> StandInServer.PICTURE);
    }

    /** Adds a SKU to the cart while the page sells it and the cart stays within the SKU's selling quantity. */
    @SuppressWarnings("unchecked")
    private static Object addToCart(StandInServer.Request request, ShopStore store) {
        if (intOf(request.param("shopId")) != store.shopId) {
            return returnCode(CART_ERROR, "unknown shop");
        }
        ProductStore part = part(store);
        Map<String, Object> page = part.salePages.get(intOf(request.param("salePageId")));
        if (page == null || !"Normal".equals(page.get("StatusDef"))) {
            return returnCode(CART_ERROR, "This product is not on sale");
        }
        int skuId = intOf(request.param("skuId"));
        int qty = intOf(request.param("qty"));
        Map<String, Object> sku = null;
        for (Map<String, Object> candidate : (List<Map<String, Object>>) page.get("SKUPropertySetList")) {
            if ((int) candidate.get("SaleProductSKUId") == skuId) {
                sku = candidate;
            }
        }
        if (sku == null || qty <= 0) {
            return returnCode(CART_ERROR, "No such spec");
        }
        ApiStore cart = store.part(ApiStore.class, ApiStore::new);
        ApiStore.CartItem line = cart.cartLine(skuId);
        int inCart = line == null ? 0 : line.qty;
        if (inCart + qty > (int) sku.get("SellingQty")) {
            return returnCode(CART_ERROR, "Only " + sku.get("SellingQty") + " left");
        }
        cart.setCartQty((int) page.get("SalePageId"), skuId, inCart + qty);
        if (request.param("deliverCount") != null) {
            part.deliverCounts.put((long) skuId, intOf(request.param("deliverCount")));
        }
        return returnCode(CART_OK, "");
    }

    private static Map<String, Object> returnCode(String code, String message) {
        return entry("ReturnCode", code, "Message", message);
    }

    private static int intOf(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException | NullPointerException e) {
            return -1;
        }
    }

    private static Map<String, Object> page(int id, String title, int price, int suggestPrice, String status, String soldOutAction) {
        return entry("SalePageId", id, "ShopId", 1, "Title", title, "Price", price, "SuggestPrice", suggestPrice,
                "StatusDef", status, "KindDef", "Normal", "SoldOutActionType", soldOutAction, "ShopCategoryId", 3,
                "ShopCategoryText", "Clothing", "MajorList", List.of(), "ImageList", List.of());
    }

    private static Map<String, Object> image(String name) {
        return entry("PicUrl", "images/" + name + ".png", "Type", "SalePage");
    }

    private static Map<String, Object> sku(int id, String names, int price, int sellingQty) {
        return entry("SaleProductSKUId", id, "PropertyNameSet", names, "Price", price, "SuggestPrice", price,
                "SellingQty", sellingQty, "OnceQty", 5, "StockQty", sellingQty, "IsShow", true);
    }

    private static Map<String, Object> pay(String type) {
        return entry("PayProfileTypeDef", type, "ExtraInfo", null);
    }

    private static Map<String, Object> related(int id, String title, int price, boolean smartTag) {
        return entry("SalePageId", id, "Title", title, "PicUrl", "images/" + id + "-1.png",
                "Price", price, "IsSmartTag", smartTag);
    }
}
