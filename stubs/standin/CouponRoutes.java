/*
 * Serves coupon endpoints from two shop parts. add() wraps each REST handler so that it receives
 * the ApiStore and the CouponStore, and writes its answer with upper-camel field names while
 * keeping nulls. The GraphQL coupon list instead writes CouponStore coupons with Gson defaults.
 * Handlers change the shared stores in place: quantities, points and held coupons.
 */
package standin;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The coupon endpoint group of the stand-in: the shop's e-coupon list and first-download coupons, store
 * coupons (GraphQL list page, detail, in-store verify), point-exchange coupons, take-all and a promotion's
 * cart items. E-coupons, member coupons, cards and the cart are the "api" part's ({@link ApiStore}); the
 * store coupons and the point-exchange coupons are this part's ({@link CouponStore}).
 */
final class CouponRoutes {
    private static final Gson JSON = new GsonBuilder().serializeNulls()
            .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
    private static final Gson GRAPHQL = new Gson();

    /** Store coupons and point-exchange coupons, with what the member holds and has used of them. */
    static final class CouponStore {
        static final class StoreCoupon {
            long id;
            String end_date;
            Terms coupon = new Terms();
            Shop shop = new Shop();
            Content content = new Content();
        }

        static final class Terms {
            String name;
            String type;
            boolean isEnabled = true;
            int count_limit;
            int usage_limit;
            boolean user_usage_status;
            String use_end_date;
            String serial_number_origin_type;
            String serial_number1;
            String serial_number2;
            String serial_number3;
            String serial_number_barcode_type = "Code39";
        }

        static final class Shop {
            String title = "TorlaNix Da'an";
        }

        static final class Content {
            String uuid;
        }

        static final class PointCoupon {
            long id;
            String name;
            int remainingQuantity;
            Map<String, Object> endDateTime;
            double exchangePoint;
            String couponType;
        }

        final List<StoreCoupon> storeCoupons = new ArrayList<>();
        final List<Long> mine = new ArrayList<>();
        final List<PointCoupon> pointCoupons = new ArrayList<>();
        /** The e-coupons the first-download coupon list offers; the welcome e-coupon is the e-coupon list's own. */
        final List<Long> firstDownload = new ArrayList<>(List.of(402L));

        CouponStore() {
            store(501, "Free coffee refill", "limited", 50, 12, "torlanix", "2099-12-31 23:59:59");
            store(502, "10% off in store", "unlimited", 0, 0, "shop", "2099-06-30 23:59:59");
            store(503, "Sold-out sample", "limited", 5, 5, "shop", "2099-06-30 23:59:59");
            mine.add(501L);
            point(401, "50 off 500", 3, 100, "Normal");
            point(402, "Free shipping", 0, 50, "Normal");
            point(403, "Store gift", 5, 1000, "Gift");
        }

        private void store(long id, String name, String type, int count, int used, String origin, String end) {
            StoreCoupon c = new StoreCoupon();
            c.id = id;
            c.end_date = end;
            c.coupon.name = name;
            c.coupon.type = type;
            c.coupon.count_limit = count;
            c.coupon.usage_limit = used;
            c.coupon.use_end_date = end;
            c.coupon.serial_number_origin_type = origin;
            c.coupon.serial_number1 = "S" + id + "-1";
            c.coupon.serial_number2 = "S" + id + "-2";
            c.coupon.serial_number3 = "S" + id + "-3";
            c.content.uuid = "//localhost/img/coupon" + id + ".png";
            storeCoupons.add(c);
        }

        private void point(long couponId, String name, int remaining, double cost, String type) {
            PointCoupon c = new PointCoupon();
            c.id = couponId;
            c.name = name;
            c.remainingQuantity = remaining;
            c.endDateTime = ApiRoutes.date("2099-12-31T23:59:59");
            c.exchangePoint = cost;
            c.couponType = type;
            pointCoupons.add(c);
        }

        StoreCoupon storeCoupon(long id) {
            return storeCoupons.stream().filter(c -> c.id == id).findFirst().orElse(null);
        }
    }

    private interface Api {
        Object handle(StandInServer.Request r, ApiStore api, CouponStore s);
    }

    private CouponRoutes() {
    }

    static void register(StandInServer server) {
        add(server, "GET", "api/cytero/getShopCyteRoList", (r, api, s) -> data(api.coupons.stream().filter(c -> !ApiRoutes.expired(c))
                .map(c -> m("Id", c.id, "Name", c.name, "StartDateTime", ApiRoutes.date(c.startDateTime),
                        "EndDateTime", ApiRoutes.date(c.endDateTime), "CouponTotalCount", c.totalQty,
                        "TypeDef", c.firstDownload ? "Entry" : c.type.equals("Gift") ? "DrawOut" : "General"))
                .collect(Collectors.toList())));
        add(server, "GET", "api/coupon/getFirstDownloadCouponList", (r, api, s) -> data(api.coupons.stream()
                .filter(c -> s.firstDownload.contains(c.id) && c.totalQty > 0 && !ApiRoutes.expired(c) && api.memberCoupons.stream().noneMatch(x -> x.cyteRoId == c.id))
                .map(c -> m("Id", c.id, "Title", c.name, "RangeStart", millis(c.startDateTime), "RangeEnd", millis(c.endDateTime)))
                .collect(Collectors.toList())));
        add(server, "POST", "api/coupon/collectAllCoupons", (r, api, s) -> {
            int count = 0;
            for (ApiStore.Coupon c : api.coupons) {
                boolean held = api.memberCoupons.stream().anyMatch(x -> x.cyteRoId == c.id);
                // A coupon is skipped when the member already holds it, when it is a
                // first-download coupon, when none are left or when it has expired. For example,
                // two open coupons with stock give Data 2, and each of their stocks drops by one.
                if (!held && !c.firstDownload && c.totalQty > 0 && !expired(c.endDateTime)) {
                    c.totalQty--;
                    api.addMemberCoupon(c.id, api.nextId++);
                    count++;
                }
            }
            return data(count);
        });
        add(server, "GET", "api/coupon/getShopCouponDetail", (r, api, s) -> {
            CouponStore.StoreCoupon c = s.storeCoupon(lng(r, "couponId"));
            return m("Feed", c == null ? List.of() : List.of(c));
        });
        add(server, "POST", "api/coupon/verifyShopCoupon", (r, api, s) -> {
            CouponStore.StoreCoupon c = s.storeCoupon(lng(r, "couponId"));
            if (c == null || !s.mine.contains(c.id) || c.coupon.user_usage_status) {
                return m("Status", c == null ? "not found" : "used", "Coupon", c == null ? null : c.coupon);
            }
            c.coupon.user_usage_status = true;
            return m("Status", "success", "Coupon", c.coupon);
        });
        add(server, "GET", "api/coupon/getPointExchangeCouponList", (r, api, s) -> data(s.pointCoupons));
        add(server, "GET", "api/coupon/getMemberPoint", (r, api, s) -> data(pointCard(api) == null ? 0 : pointCard(api).point));
        add(server, "POST", "api/coupon/exchangePointCoupon", (r, api, s) -> {
            long id = lng(r, "couponId");
            CouponStore.PointCoupon c = s.pointCoupons.stream().filter(x -> x.id == id).findFirst().orElse(null);
            ApiStore.Card card = pointCard(api);
            // The checks run in this order. An unknown id therefore answers the unknown code even
            // when the member has no card, and a sold-out coupon answers API0003 before points are
            // looked at.
            if (c == null) {
                return fail(Routes.UNKNOWN, "no such coupon");
            }
            if (c.remainingQuantity <= 0) {
                return fail("API0003", "all redeemed");
            }
            if (card == null || card.point < c.exchangePoint) {
                return fail("API0004", "not enough points");
            }
            card.point -= (int) c.exchangePoint;
            c.remainingQuantity--;
            api.addMemberCoupon(c.id, api.nextId++);
            return data(card.point);
        });
        add(server, "GET", "api/coupon/getPromotionBasket", (r, api, s) -> {
            ApiStore.Promotion p = api.promotion((int) lng(r, "promotionId"));
            return p == null ? fail(Routes.UNKNOWN, "no such promotion") : data(api.cart.stream()
                    .filter(i -> p.salePageIds.contains(i.salePageId))
                    .map(i -> m("SalePageId", i.salePageId, "PromotionEngineId", p.promotionId, "Qty", i.qty,
                            "Title", api.salePage(i.salePageId).title))
                    .collect(Collectors.toList()));
        });
        server.route("POST", "/graphql/CouponListPage", (r, store) -> {
            CouponStore s = store.part(CouponStore.class, CouponStore::new);
            JsonObject variables = JsonParser.parseString(r.body).getAsJsonObject().getAsJsonObject("variables");
            boolean mine = variables.get("mine").getAsBoolean();
            List<CouponStore.StoreCoupon> feed = s.storeCoupons.stream().filter(c -> !mine || s.mine.contains(c.id))
                    .collect(Collectors.toList());
            return GRAPHQL.toJson(m("data", m("page", m("couponListPage", m("feed", feed)))));
        });
    }

    /** The member's default card holds the points that buy coupons. */
    private static ApiStore.Card pointCard(ApiStore api) {
        return api.cards.stream().filter(c -> c.bound && c.isDefault).findFirst().orElse(null);
    }

    private static long millis(String localDateTime) {
        return Long.parseLong((String) ApiRoutes.date(localDateTime).get("Timestamp"));
    }

    private static boolean expired(String localDateTime) {
        return millis(localDateTime) < System.currentTimeMillis();
    }

    private static Map<String, Object> data(Object data) {
        return m("ReturnCode", Routes.SUCCESS, "Message", "", "Data", data);
    }

    private static Map<String, Object> fail(String code, String message) {
        return m("ReturnCode", code, "Message", message);
    }

    private static Map<String, Object> m(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return map;
    }

    private static long lng(StandInServer.Request r, String name) {
        String value = r.param(name);
        // A missing or empty parameter reads as 0, which matches none of the seeded store or point
        // coupon ids.
        return value == null || value.isEmpty() ? 0 : Long.parseLong(value);
    }

    private static void add(StandInServer server, String method, String path, Api api) {
        server.route(method, "/" + path, (r, store) -> JSON.toJson(api.handle(r, store.part(ApiStore.class, ApiStore::new),
                store.part(CouponStore.class, CouponStore::new))));
    }
}
