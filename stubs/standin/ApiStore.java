/*
 * Keeps a seeded, in-memory shop whose catalogue lives in the held ProductStore; salePages is a
 * live view that builds a fresh SalePage on each get, summing each store's stock over all of a
 * page's SKUs. The constructor's order matters: pages get their category and per-store stock
 * before promotions read that category for their groups, and cities exist before locations look up
 * city and area names. The cart is changed through setCartQty, which adds a line for a new SKU and
 * drops the line when the quantity reaches zero or less.
 */
package standin;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The "api" part of the stand-in's shop: categories, locations, promotions, coupons, the member with two bound
 * cards, cart, orders, favourites and invites, seeded with a little data. It holds the shop's one catalogue (the
 * product part, {@link ProductRoutes.ProductStore}) and reads its sale pages as {@link SalePage} rows.
 */
public final class ApiStore {
    /** A catalogue sale page as these routes read it: its first SKU, category and stock in each store (of all its SKUs). */
    static final class SalePage {
        int salePageId;
        String title;
        int price;
        transient long skuId;
        transient int categoryId;
        transient boolean soldOut;
        transient Map<Integer, Integer> stock;
    }

    static final class Location {
        int locationId;
        String name;
        String address;
        String tel;
        String latitude;
        String longitude;
        int domestic;
        transient int cityId;
        transient int areaId;
        String cityName;
        String areaName;
    }

    static final class Area {
        int areaId;
        String name;
    }

    static final class City {
        int cityId;
        String name;
        List<Area> areaList = new ArrayList<>();
    }

    static final class Card {
        String membershipCardCode;
        long cardMetaId;
        boolean isDefault;
        boolean isOnline;
        transient int point;
        transient boolean bound;
    }

    static final class Promotion {
        int promotionId;
        String title;
        String description;
        List<Integer> salePageIds;
        transient List<Integer> scopes;
        String type;
        List<Map<String, Object>> giftRules = new ArrayList<>();
        List<Map<String, Object>> groups = new ArrayList<>();
        List<Map<String, Object>> freeGifts = new ArrayList<>();
    }

    static final class Coupon {
        long id;
        String name;
        String type;
        String channel;
        String startDateTime;
        String endDateTime;
        int totalQty;
        int priceThreshold;
        boolean firstDownload;
    }

    static final class MemberCoupon {
        long cyteRoId;
        long slaveId;
        boolean used;
    }

    static final class Invite {
        int promotionEngineId;
        String memberName;
        String memberCellPhone;
        String description;
        String status;
        String campaignStatus;
        long finishDateTime;
    }

    static final class PromoCode {
        long promoCodeId;
        String code;
        String description;
        int usedCount;
    }

    static final class RewardPoint {
        int id;
        int point;
        String description;
        long dateTime;
    }

    public static final class CartItem {
        int cartProductId;
        int itemLineId;
        int salePageId;
        transient long skuId;
        public int qty;
    }

    static final class Order {
        String orderCode;
        List<Integer> salePageIds;
        int totalPrice;
    }

    static final class Trace {
        int traceId;
        int salePageId;
    }

    public static final class Profile {
        String type;
        public boolean switchValue;
    }

    static final class Content {
        int id;
        String title;
        String url;
    }

    final int memberId = 1001;
    final String memberCode = "M1001";
    final String cellPhone = "0912345678";
    final String carrierCode = "/AB12345";
    String password = "secret1";
    int stampPoint = 8;
    /** The shop's description on its store-stock screen. */
    String storeStockDescription = "Stock is counted every hour; call the store to hold an item.";
    int nextId = 5000;

    final ProductRoutes.ProductStore product = new ProductRoutes.ProductStore();
    final List<SalePage> salePages = new AbstractList<SalePage>() {
        @Override
        public SalePage get(int index) {
            return salePage(new ArrayList<>(product.salePages.keySet()).get(index));
        }

        @Override
        public int size() {
            return product.salePages.size();
        }
    };
    final Map<Integer, String> categories = new LinkedHashMap<>();
    final List<City> cities = new ArrayList<>();
    final List<Location> locations = new ArrayList<>();
    final List<Card> cards = new ArrayList<>();
    final List<Promotion> promotions = new ArrayList<>();
    final List<Coupon> coupons = new ArrayList<>();
    final List<MemberCoupon> memberCoupons = new ArrayList<>();
    final List<Invite> invites = new ArrayList<>();
    final List<PromoCode> promoCodes = new ArrayList<>();
    final List<String> referees = new ArrayList<>();
    final List<RewardPoint> rewardPoints = new ArrayList<>();
    final List<CartItem> cart = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Trace> traces = new ArrayList<>();
    public final List<Profile> profiles = new ArrayList<>();
    final List<String> thirdPartyMembers = new ArrayList<>();
    final List<Content> articles = new ArrayList<>();
    final List<Content> videos = new ArrayList<>();
    final Map<String, Boolean> shippingTypes = new LinkedHashMap<>();

    public ApiStore() {
        categories.put(11, "Clothing");
        categories.put(12, "Home");
        salePage(101, 11, 3, 5, 1, 0, 0, 2, 4, 1);
        salePage(102, 11, 0, 2);
        salePage(103, 12, 7, 0);
        salePage(104, 12, 1, 4);

        City taipei = city(1, "Taipei", 1, "Da'an", 2, "Xinyi");
        City taichung = city(2, "Taichung", 3, "West");
        cities.addAll(Arrays.asList(taipei, taichung));
        location(201, "Da'an store", "1 Park Rd", "02-1111-0001", "25.0330", "121.5436", 1, 1, 1);
        location(202, "Xinyi store", "7 Market St", "02-1111-0002", "25.0340", "121.5645", 1, 1, 2);
        location(203, "Taichung store", "3 West Rd", "04-2222-0003", "24.1477", "120.6736", 1, 2, 3);
        location(204, "Singapore store", "9 Orchard Rd", "+65-6000-0004", "1.3048", "103.8318", 0, 0, 0);

        card("C0001", 1, true, 120, true);
        card("C0002", 2, false, 30, true);
        card("C0003", 1, false, 15, false);

        promotion(301, "Tea time", "Buy 2 drinks, 10% off", Arrays.asList(101, 102), Arrays.asList(1, 2));
        promotion(302, "Snack week", "Snacks from 50", Arrays.asList(103, 104), Arrays.asList(2));
        Promotion tea = promotion(301);
        tea.type = "REACH_PIECE";
        tea.giftRules.add(entry("PromotionTag", "Buy 2 drinks", "Qty", 1, "ReachPiece", 2));
        tea.freeGifts.add(entry("Id", 1, "SalePageId", 103, "PicUrl", "//localhost/img/103.png", "TotalPrice", 60, "IsSoldOut", false));
        tea.freeGifts.add(entry("Id", 2, "SalePageId", 104, "PicUrl", "//localhost/img/104.png", "TotalPrice", 120, "IsSoldOut", true));
        promotion(302).type = "REACH_PRICE";
        promotion(302).giftRules.add(entry("PromotionTag", "Snack gift", "Qty", 2, "ReachPrice", 200));

        coupon(401, "50 off 500", "Discount", "Online", "2024-01-01T00:00:00", "2099-12-31T23:59:59", 10, 500, false);
        coupon(402, "Free shipping", "Shipping", "Online", "2024-01-01T00:00:00", "2099-12-31T23:59:59", 5, 0, false);
        coupon(403, "Store gift", "Gift", "Offline", "2024-01-01T00:00:00", "2099-12-31T23:59:59", 3, 0, false);
        coupon(404, "Old coupon", "Store", "Offline", "2020-01-01T00:00:00", "2020-12-31T23:59:59", 0, 0, false);
        coupon(405, "Welcome gift", "Gift", "Online", "2024-01-01T00:00:00", "2099-12-31T23:59:59", 100, 0, true);
        addMemberCoupon(403, 1);
        addMemberCoupon(404, 1);

        invite(301, "Amy", "0911000001", "Join and shop", "Process", "None", 1765958400000L);
        invite(301, "Ben", "0911000002", "Join and shop", "Finish", "Success", 1764748800000L);
        invite(302, "Cat", "0911000003", "Join and shop", "Cancel", "OverQuota", 1762934400000L);
        PromoCode code = new PromoCode();
        code.promoCodeId = 601;
        code.code = "AMY2024";
        code.description = "Invite a friend, both get 50 points";
        code.usedCount = 2;
        promoCodes.add(code);

        rewardPoint(1, 50, "Sign-up bonus", 1704067200L);
        rewardPoint(2, 20, "Purchase", 1717200000L);
        rewardPoint(3, -10, "Redeemed", 1719792000L);

        CartItem item = new CartItem();
        item.cartProductId = 701;
        item.itemLineId = 1;
        item.salePageId = 101;
        item.skuId = 1011;
        item.qty = 2;
        cart.add(item);
        Order order = new Order();
        order.orderCode = "TG2406001";
        order.salePageIds = Arrays.asList(103, 101);
        order.totalPrice = 90;
        orders.add(order);
        Trace trace = new Trace();
        trace.traceId = 801;
        trace.salePageId = 104;
        traces.add(trace);

        profile("Activity", true);
        profile("TraceList", false);
        content(articles, 901, "How to brew green tea", null);
        content(articles, 902, "Snacks for a picnic", null);
        content(videos, 951, "Coffee in a minute", "http://localhost/video/951.mp4");
        shippingTypes.put("Home", true);
        shippingTypes.put("Store", true);
        shippingTypes.put("Oversea", false);
    }

    /** The catalogue's sale page, or null. */
    @SuppressWarnings("unchecked")
    SalePage salePage(int id) {
        Map<String, Object> page = product.salePages.get(id);
        if (page == null) {
            return null;
        }
        SalePage p = new SalePage();
        List<Map<String, Object>> skus = ListsStore.skus(page);
        p.salePageId = id;
        p.title = (String) page.get("Title");
        p.price = (int) page.get("Price");
        p.skuId = skus.isEmpty() ? 0 : ((Number) skus.get(0).get("SaleProductSKUId")).longValue();
        p.categoryId = (int) page.getOrDefault("CategoryId", page.get("ShopCategoryId"));
        p.soldOut = ListsStore.soldOut(page);
        p.stock = new LinkedHashMap<>();
        skus.forEach(s -> ((Map<Integer, Integer>) s.getOrDefault("StoreStock", Map.of())).forEach((k, v) -> p.stock.merge(k, v, Integer::sum)));
        return p;
    }

    /** A SKU's stock in each store, or null for a SKU the catalogue doesn't sell. */
    @SuppressWarnings("unchecked")
    Map<Integer, Integer> skuStock(long skuId) {
        return product.salePages.values().stream().flatMap(p -> ListsStore.skus(p).stream())
                .filter(s -> ((Number) s.get("SaleProductSKUId")).longValue() == skuId).findFirst()
                .map(s -> (Map<Integer, Integer>) s.getOrDefault("StoreStock", Map.of())).orElse(null);
    }

    /** The cart line of a SKU, or null. */
    public CartItem cartLine(long skuId) {
        return cart.stream().filter(c -> c.skuId == skuId).findFirst().orElse(null);
    }

    /** Sets a SKU's quantity in the cart: a new line when it has none, no line at 0. */
    public void setCartQty(int salePageId, long skuId, int qty) {
        CartItem line = cartLine(skuId);
        if (line == null && qty > 0) {
            line = new CartItem();
            line.cartProductId = nextId++;
            line.itemLineId = cart.stream().mapToInt(c -> c.itemLineId).max().orElse(0) + 1;
            line.salePageId = salePageId;
            line.skuId = skuId;
            cart.add(line);
        }
        if (qty <= 0) {
            cart.remove(line);
        } else {
            line.qty = qty;
        }
    }

    Location location(int id) {
        return locations.stream().filter(l -> l.locationId == id).findFirst().orElse(null);
    }

    City city(int id) {
        return cities.stream().filter(c -> c.cityId == id).findFirst().orElse(null);
    }

    Card card(String code) {
        return cards.stream().filter(c -> c.membershipCardCode.equals(code)).findFirst().orElse(null);
    }

    Promotion promotion(int id) {
        return promotions.stream().filter(p -> p.promotionId == id).findFirst().orElse(null);
    }

    Coupon coupon(long id) {
        return coupons.stream().filter(c -> c.id == id).findFirst().orElse(null);
    }

    MemberCoupon memberCoupon(long cyteRoId, long slaveId) {
        return memberCoupons.stream().filter(c -> c.cyteRoId == cyteRoId && c.slaveId == slaveId).findFirst().orElse(null);
    }

    PromoCode promoCode(String code) {
        return promoCodes.stream().filter(c -> c.code.equalsIgnoreCase(code)).findFirst().orElse(null);
    }

    /** Puts a catalogue sale page in the shop's category and each of its SKUs' stock in the stores (a pair a SKU). */
    private void salePage(int id, int categoryId, int... stockAB) {
        product.salePages.get(id).put("CategoryId", categoryId);
        List<Map<String, Object>> skus = ListsStore.skus(product.salePages.get(id));
        for (int i = 0; i < skus.size(); i++) {
            Map<Integer, Integer> stock = new LinkedHashMap<>();
            stock.put(201, stockAB[2 * i]);
            stock.put(202, stockAB[2 * i + 1]);
            stock.put(203, stockAB[2 * i] + stockAB[2 * i + 1]);
            stock.put(204, stockAB[2 * i + 1]);
            skus.get(i).put("StoreStock", stock);
        }
    }

    private City city(int id, String name, Object... areas) {
        City c = new City();
        c.cityId = id;
        c.name = name;
        for (int i = 0; i < areas.length; i += 2) {
            Area a = new Area();
            a.areaId = (Integer) areas[i];
            a.name = (String) areas[i + 1];
            c.areaList.add(a);
        }
        return c;
    }

    private void location(int id, String name, String address, String tel, String lat, String lng, int domestic,
                          int cityId, int areaId) {
        Location l = new Location();
        l.locationId = id;
        l.name = name;
        l.address = address;
        l.tel = tel;
        l.latitude = lat;
        l.longitude = lng;
        l.domestic = domestic;
        l.cityId = cityId;
        l.areaId = areaId;
        cities.stream().filter(c -> c.cityId == cityId).findFirst().ifPresent(c -> {
            l.cityName = c.name;
            c.areaList.stream().filter(a -> a.areaId == areaId).findFirst().ifPresent(a -> l.areaName = a.name);
        });
        locations.add(l);
    }

    private void card(String code, long metaId, boolean isDefault, int point, boolean bound) {
        Card c = new Card();
        c.membershipCardCode = code;
        c.cardMetaId = metaId;
        c.isDefault = isDefault;
        c.isOnline = isDefault;
        c.point = point;
        c.bound = bound;
        cards.add(c);
    }

    private void promotion(int id, String title, String description, List<Integer> salePageIds, List<Integer> scopes) {
        Promotion p = new Promotion();
        p.promotionId = id;
        p.title = title;
        p.description = description;
        p.salePageIds = salePageIds;
        p.scopes = scopes;
        salePageIds.stream().map(i -> salePage(i).categoryId).distinct()
                .forEach(tag -> p.groups.add(entry("TagId", String.valueOf(tag))));
        promotions.add(p);
    }

    private void coupon(long id, String name, String type, String channel, String start, String end, int qty,
                        int threshold, boolean firstDownload) {
        Coupon c = new Coupon();
        c.id = id;
        c.name = name;
        c.type = type;
        c.channel = channel;
        c.startDateTime = start;
        c.endDateTime = end;
        c.totalQty = qty;
        c.priceThreshold = threshold;
        c.firstDownload = firstDownload;
        coupons.add(c);
    }

    MemberCoupon addMemberCoupon(long cyteRoId, long slaveId) {
        MemberCoupon c = new MemberCoupon();
        c.cyteRoId = cyteRoId;
        c.slaveId = slaveId;
        memberCoupons.add(c);
        return c;
    }

    private void invite(int promotionEngineId, String name, String phone, String description, String status,
                        String campaignStatus, long finishDateTime) {
        Invite i = new Invite();
        i.promotionEngineId = promotionEngineId;
        i.memberName = name;
        i.memberCellPhone = phone;
        i.description = description;
        i.status = status;
        i.campaignStatus = campaignStatus;
        i.finishDateTime = finishDateTime;
        invites.add(i);
    }

    private void rewardPoint(int id, int point, String description, long dateTime) {
        RewardPoint r = new RewardPoint();
        r.id = id;
        r.point = point;
        r.description = description;
        r.dateTime = dateTime;
        rewardPoints.add(r);
    }

    private void profile(String type, boolean on) {
        Profile p = new Profile();
        p.type = type;
        p.switchValue = on;
        profiles.add(p);
    }

    private static void content(List<Content> list, int id, String title, String url) {
        Content c = new Content();
        c.id = id;
        c.title = title;
        c.url = url;
        list.add(c);
    }

    private static Map<String, Object> entry(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
