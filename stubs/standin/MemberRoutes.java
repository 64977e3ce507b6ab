package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in endpoints of the member area (member zone, settings, points, rewards, invites), answered
 * from {@link Member}, the store part that holds the signed-in member's data.
 */
final class MemberRoutes {
    private MemberRoutes() {
    }

    /** The member's data in the stand-in shop, seeded with one member. */
    static final class Member {
        final Map<String, Object> email = new LinkedHashMap<>();
        final List<String> emailLanguages = Arrays.asList("zh-TW", "en-US");
        String refereeName = "Amy Chen";
        String refereeLocation = "Taipei Main Store";
        boolean requireRefereeLogin = true;
        boolean employeeColumnVisible = true;
        final List<Map<String, Object>> pointRecords = new ArrayList<>();
        final Map<Long, Integer> pointsByExpiry = new LinkedHashMap<>();
        int rewardPoints = 8;
        final List<Map<String, Object>> rewardGifts = new ArrayList<>();
        final List<Integer> exchangedGifts = new ArrayList<>();

        Member() {
            email.put("IsEnableEDM", true);
            email.put("IsEnablePriceReduction", false);
            email.put("IsEnableTelriNex", true);
            email.put("IsEnableEdmSMS", false);
            email.put("Email", "member@example.com");
            email.put("LanguageType", "zh-TW");
            rewardGift(1, "Eco bag", 5);
            rewardGift(2, "Mug", 10);
            rewardGift(3, "Umbrella", 20);
            addPoints(1764547200000L, "Purchase at Taipei Main Store", 120, 1798704000000L);
            addPoints(1765152000000L, "Birthday gift", 200, PERMANENT);
            addPoints(1765756800000L, "Points used for a coupon", -50, 1798704000000L);
        }

        void addPoints(long when, String description, int points, long expiry) {
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("TradesDateTime", "/Date(" + when + "+0800)/");
            record.put("Description", description);
            record.put("Point", points);
            pointRecords.add(0, record);
            pointsByExpiry.merge(expiry, points, Integer::sum);
        }

        void rewardGift(int id, String title, int point) {
            Map<String, Object> gift = new LinkedHashMap<>();
            gift.put("Id", id);
            gift.put("Title", title);
            gift.put("Point", point);
            gift.put("ImageUrl", "//localhost/images/gift" + id + ".png");
            rewardGifts.add(gift);
        }

        int totalPoints() {
            return pointsByExpiry.values().stream().mapToInt(Integer::intValue).sum();
        }
    }

    /** The expiry the backend gives points that never expire: 9999/12/31. */
    static final long PERMANENT = 253402214400000L;

    static ApiStore api(ShopStore store) {
        return store.part(ApiStore.class, ApiStore::new);
    }

    static Member member(ShopStore store) {
        return store.part(Member.class, Member::new);
    }

    static void register(StandInServer server) {
        server.route("GET", "/api/web/getAPPPushProfileDataV2", (request, store) -> {
            if (!shopMatches(request, store)) {
                return error("API0002", "unknown shop");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (ApiStore.Profile profile : api(store).profiles) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("Type", profile.type);
                item.put("SwitchValue", profile.switchValue);
                list.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("APPPushProfileList", list);
            return ok(data);
        });
        server.route("GET", "/api/web/getEmailNotificationSetting", (request, store) ->
                shopMatches(request, store) ? ok(member(store).email) : error("API0002", "unknown shop"));
        server.route("POST", "/api/web/updateEmailNotificationSetting", (request, store) -> {
            JsonObject body = request.json(JsonObject.class);
            Member member = member(store);
            String language = body.has("LanguageType") && !body.get("LanguageType").isJsonNull()
                    ? body.get("LanguageType").getAsString() : null;
            if (language != null && !member.emailLanguages.contains(language)) {
                return error("API0002", "E-mails are not sent in " + language);
            }
            for (String key : new String[] {"IsEnableEDM", "IsEnablePriceReduction", "IsEnableTelriNex", "IsEnableEdmSMS"}) {
                if (body.has(key)) {
                    member.email.put(key, body.get(key).getAsBoolean());
                }
            }
            if (language != null) {
                member.email.put("LanguageType", language);
            }
            return ok(null);
        });
        server.route("GET", "/api/web/getIsHasRefereeInfo", (request, store) -> {
            Member member = member(store);
            if (!memberMatches(request, store)) {
                return error("API0002", "unknown member");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("Name", member.refereeName);
            data.put("LocationName", member.refereeLocation);
            data.put("HasRefereeMan", member.refereeName != null);
            return ok(data);
        });
        server.route("GET", "/api/web/getLoyaltyPointDetail", (request, store) -> {
            if (!shopMatches(request, store) || !memberMatches(request, store)) {
                return error("API0002", "unknown shop or member");
            }
            Member member = member(store);
            List<Map<String, Object>> infos = new ArrayList<>();
            member.pointsByExpiry.forEach((expiry, points) -> {
                if (points > 0) {
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("ExpireDate", "/Date(" + expiry + "+0800)/");
                    info.put("BalancePoint", points);
                    infos.add(info);
                }
            });
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("TotalBalancePoint", member.totalPoints());
            data.put("TransactionList", member.pointRecords);
            data.put("LoyaltyPointInfoList", infos);
            return ok(data);
        });
        server.route("GET", "/api/web/getLocationRewardPoint", (request, store) -> {
            if (!shopMatches(request, store) || !memberMatches(request, store)) {
                return error("API0002", "unknown shop or member");
            }
            Member member = member(store);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ActivityStartDateTime", "/Date(1764547200000+0800)/");
            data.put("ActivityEndDateTime", "/Date(1772236800000+0800)/");
            data.put("ExchangeEndDateTime", "/Date(1774915200000+0800)/");
            data.put("CurrentPoint", member.rewardPoints);
            data.put("Description", "Get one stamp for every purchase in our stores.");
            data.put("Gifts", member.rewardGifts);
            return ok(data);
        });
        server.route("POST", "/api/web/exchangeLocationRewardGift", (request, store) -> {
            if (!shopMatches(request, store) || !memberMatches(request, store)) {
                return error("API0002", "unknown shop or member");
            }
            Member member = member(store);
            int giftId = Integer.parseInt(request.param("giftId"));
            Map<String, Object> gift = member.rewardGifts.stream().filter(g -> g.get("Id").equals(giftId)).findFirst().orElse(null);
            if (gift == null) {
                return error("API0002", "no such gift");
            }
            int point = (Integer) gift.get("Point");
            if (member.rewardPoints < point) {
                return error("API0002", "Not enough points");
            }
            member.rewardPoints -= point;
            member.exchangedGifts.add(giftId);
            return ok(null);
        });
        server.route("GET", "/api/web/getLocationRefereeSetting", (request, store) -> {
            Member member = member(store);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("IsEmployeeColumnVisible", member.employeeColumnVisible);
            data.put("IsRequireLogin", member.requireRefereeLogin);
            return shopMatches(request, store) ? ok(data) : error("API0002", "unknown shop");
        });
    }

    static boolean memberMatches(StandInServer.Request request, ShopStore store) {
        return String.valueOf(api(store).memberId).equals(request.param("memberId"));
    }

    static boolean shopMatches(StandInServer.Request request, ShopStore store) {
        return String.valueOf(store.shopId).equals(request.param("shopId"));
    }

    static Map<String, Object> ok(Object data) {
        return Routes.ok(data);
    }

    static Map<String, Object> error(String code, String message) {
        return Routes.error(code, message);
    }
}
