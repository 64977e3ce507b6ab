/*
 * Registers HTTP routes for the member area (sign-in, member zone, notification settings, referee,
 * loyalty and reward points, LINE binding, photo, profile items), each answered from in-memory
 * per-shop state reached through ShopStore.part. The shop's own member is built lazily from the
 * api part's cards. Routes given a memberId look that member up in the cards part, and many of
 * them answer API0002 when the shop id or the member is not known. Loyalty points come from the
 * bound default cards. Reading them through totalPoints writes any difference into the records and
 * expiry buckets, soonest expiry first, so a read can change the stored records. Dates, names,
 * counts and gifts are fixed seeded values.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Stand-in endpoints of the member area (member zone, settings, points, rewards, invites), answered
 * from {@link Member}: the store part holds the shop's member's data and the shop's settings, and each
 * member who signs up has a {@link Member} of its own (CardsRoutes.CardsStore.members).
 */
final class MemberRoutes {
    private MemberRoutes() {
    }

    /** The member's data in the stand-in shop, seeded with one member. */
    static final class Member {
        /** The member's cards: the shop's member's are the api part's. */
        final List<ApiStore.Card> cards;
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
        boolean lineBound;
        byte[] photo;
        /** The photo's address, empty when there is none. */
        String avatarUrl = "http://localhost/avatar/1001.png";
        String tierName = "Gold";
        long tierEnd = 1782864000000L;
        int waitForShipping = 1;
        int shipping = 2;
        int delivered = 5;
        final Map<String, String> profile = new LinkedHashMap<>();
        final List<String> menu = new ArrayList<>(Arrays.asList("LoyaltyPoint", "CouponPointExchange", "RewardPoint",
                "MemberInfo", "DeleteAccountEntry", "Logout"));
        final Map<String, Boolean> displays = new LinkedHashMap<>();
        final List<Map<String, Object>> displayLinks = new ArrayList<>();
        final Map<String, String> settings = new LinkedHashMap<>(Map.of("LevelUpgrade", "TradesSum"));
        long tierCardId = 11;
        String tierDescription = "Tiers follow the purchases of the last 12 months.";
        final List<String> giftsWithPurchase = new ArrayList<>(Arrays.asList("Tote bag with purchases over 1,000"));
        final List<String> lineRewards = new ArrayList<>(Arrays.asList("100 points for binding LINE"));
        /** The member's purchases in the shop's stores, and when the trade sums were last brought up to date. */
        final List<Integer> storeTrades = new ArrayList<>(Arrays.asList(3200, 5600, 4000));
        String tradesUpdated = "2026/12/01 08:00";

        Member(List<ApiStore.Card> cards) {
            this.cards = cards;
            email.put("IsEnableEDM", true);
            email.put("IsEnablePriceReduction", false);
            email.put("IsEnableTelriNex", true);
            email.put("IsEnableEdmSMS", false);
            email.put("Email", "member@example.com");
            email.put("LanguageType", "zh-TW");
            displays.put("MemberPhoto", true);
            displays.put("SmallMemberCard", true);
            displays.put("TotalTradesSum", true);
            profile.put("FirstName", "Mei");
            profile.put("LastName", "Lin");
            profile.put("Email", "mei.lin@example.com");
            profile.put("Birthday", "1990/05/20");
            profile.put("CELLPHONE", "912345678");
            profile.put("COUNTRY_CODE", "886");
            displayLinks.add(map("DisplayText", "Member benefits", "GroupName", "benefits", "IsEnable", true,
                    "PositionToggles", Arrays.asList("MemberPersonalSection")));
            displayLinks.add(map("DisplayText", "Old campaign", "GroupName", "old", "IsEnable", false,
                    "PositionToggles", Arrays.asList("MemberPersonalSection")));
            rewardGift(1, "Eco bag", 5);
            rewardGift(2, "Mug", 10);
            rewardGift(3, "Umbrella", 20);
            addPoints(1764547200000L, "Purchase at Taipei Main Store", 120, 1798704000000L);
            addPoints(1765152000000L, "Birthday gift", 50, PERMANENT);
            addPoints(1765756800000L, "Points used for a coupon", -50, 1798704000000L);
        }

        /** A member who has just signed up with the phone: no cards, photo, tier, points, trades, orders or referee yet. */
        Member(String phone) {
            cards = List.of();
            avatarUrl = "";
            refereeName = refereeLocation = tierName = null;
            rewardPoints = waitForShipping = shipping = delivered = 0;
            storeTrades.clear();
            profile.put("CELLPHONE", phone.substring(1));
            profile.put("COUNTRY_CODE", "886");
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

        String fullName() {
            return (profile.getOrDefault("FirstName", "") + " " + profile.getOrDefault("LastName", "")).trim();
        }

        int storeTradesSum() {
            return storeTrades.stream().mapToInt(Integer::intValue).sum();
        }

        /**
         * The member's points are the default card's: a change made on the card (points spent or moved) enters the
         * records when they are read, spent from the soonest expiry first.
         */
        int totalPoints() {
            int points = cards.stream().filter(c -> c.bound && c.isDefault).mapToInt(c -> c.point).sum();
            int change = points - pointsByExpiry.values().stream().mapToInt(Integer::intValue).sum();
            for (Long expiry : new TreeSet<>(pointsByExpiry.keySet())) {
                int part = change < 0 ? Math.max(change, -pointsByExpiry.get(expiry)) : change;
                if (part != 0) {
                    addPoints(System.currentTimeMillis(), part < 0 ? "Points used" : "Points added", part, expiry);
                }
                change -= part;
            }
            return points;
        }
    }

    /** The expiry the backend gives points that never expire: 9999/12/31. */
    static final long PERMANENT = 253402214400000L;

    static ApiStore api(ShopStore store) {
        return store.part(ApiStore.class, ApiStore::new);
    }

    static Member member(ShopStore store) {
        ApiStore api = api(store);
        return store.part(Member.class, () -> new Member(api.cards));
    }

    /** The data of the member with the id, or null. */
    static Member member(ShopStore store, String memberId) {
        return CardsRoutes.part(store).members.get(memberId);
    }

    /** The data of the member signed in. */
    static Member signedIn(ShopStore store) {
        return member(store, String.valueOf(CardsRoutes.part(store).signedIn));
    }

    static void register(StandInServer server) {
        // The sign-in stand-in's call: the shop's member, who has finished signing up, signs in at once; with a social
        // sign-in's token, the member it signed up (a phantom until the sign-up settings are saved).
        server.route("POST", "/standin/signIn", (request, store) -> {
            String token = request.param("accessToken");
            CardsRoutes.CardsStore cards = CardsRoutes.part(store);
            Integer id = token == null ? Integer.valueOf(api(store).memberId) : cards.memberOf(token);
            if (id != null) {
                cards.signedIn = id;
            }
            return id == null ? error("API0002", "not signed up") : Routes.ok(Map.of("MemberId", id));
        });
        memberZone(server);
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
            if (!memberMatches(request, store)) {
                return error("API0002", "unknown member");
            }
            Member member = member(store, request.param("memberId"));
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
            Member member = member(store, request.param("memberId"));
            int total = member.totalPoints();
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
            data.put("TotalBalancePoint", total);
            data.put("TransactionList", member.pointRecords);
            data.put("LoyaltyPointInfoList", infos);
            return ok(data);
        });
        server.route("GET", "/api/web/getLocationRewardPoint", (request, store) -> {
            if (!shopMatches(request, store) || !memberMatches(request, store)) {
                return error("API0002", "unknown shop or member");
            }
            Member member = member(store, request.param("memberId"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ActivityStartDateTime", "/Date(1764547200000+0800)/");
            data.put("ActivityEndDateTime", "/Date(1772236800000+0800)/");
            data.put("ExchangeEndDateTime", "/Date(1774915200000+0800)/");
            data.put("CurrentPoint", member.rewardPoints);
            data.put("Description", "Get one stamp for every purchase in our stores.");
            data.put("Gifts", member(store).rewardGifts);
            return ok(data);
        });
        server.route("POST", "/api/web/exchangeLocationRewardGift", (request, store) -> {
            if (!shopMatches(request, store) || !memberMatches(request, store)) {
                return error("API0002", "unknown shop or member");
            }
            Member member = member(store, request.param("memberId"));
            int giftId = Integer.parseInt(request.param("giftId"));
            Map<String, Object> gift = member(store).rewardGifts.stream().filter(g -> g.get("Id").equals(giftId)).findFirst().orElse(null);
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

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> present(boolean enabled) {
        return map("ReturnCode", "API0001", "Message", "Success", "Data", map("EnablePresentBtn", enabled));
    }

    /** The member zone: the member's data, tier, points, orders, LINE binding and photo. */
    private static void memberZone(StandInServer server) {
        server.route("GET", "/api/web/getVipMemberDisplay", (r, s) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            member(s).displays.forEach((type, show) -> list.add(map("Type", type, "IsShow", show)));
            return ok(list);
        });
        server.route("GET", "/api/web/getVipMemberSettings", (r, s) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            member(s).settings.forEach((key, value) -> list.add(map("Key", key, "Value", value)));
            return ok(list);
        });
        server.route("GET", "/api/cdn/getBrivaNorSettingList", (r, s) -> memberMatches(r, s)
                ? ok(member(s).menu) : error("API0002", "unknown member"));
        server.route("GET", "/api/web/getMemberCardMeta", (r, s) -> ok(map("Cards", Arrays.asList(
                map("Id", member(s).tierCardId, "Title", member(s).tierName + " card",
                        "ImageUrl", "//localhost/images/card" + member(s).tierCardId + ".png")))));
        server.route("POST", "/api/web/getMemberCardsDetail", (r, s) -> {
            List<Map<String, Object>> cards = new ArrayList<>();
            for (JsonElement code : r.json(JsonObject.class).getAsJsonArray("Codes")) {
                ApiStore.Card card = api(s).card(code.getAsString());
                int point = card == null ? 0 : card.point;
                cards.add(map("Code", code.getAsString(), "Point", point, "PointsToDollars", point / 10));
            }
            return ok(map("Cards", cards));
        });
        server.route("GET", "/api/web/getCrmMemberTier", (r, s) -> {
            Member m = member(s, r.param("memberId"));
            return m == null ? error("API0002", "unknown member") : ok(m.tierName == null ? null
                    : map("MemberCardId", m.tierCardId, "Name", m.tierName, "EndDateTime", "/Date(" + m.tierEnd + "+0800)/"));
        });
        server.route("GET", "/api/web/getVipMemberDisplayLink", (r, s) -> shopMatches(r, s)
                ? ok(member(s).displayLinks) : error("API0002", "unknown shop"));
        server.route("GET", "/api/web/getNonVipOpenCardPresentStatus", (r, s) -> present(false));
        server.route("GET", "/api/web/getBirthdayPresentStatus", (r, s) -> present(r.param("memberCode") != null && !r.param("memberCode").isEmpty()));
        server.route("GET", "/api/web/getCrmShopMemberCard", (r, s) -> ok(signedIn(s).tierName == null ? null
                : map("CardName", signedIn(s).tierName + " card", "BarcodeValue", "M" + CardsRoutes.part(s).signedIn)));
        server.route("GET", "/api/web/getShippingStatusForUser", (r, s) -> {
            Member m = member(s, r.param("memberId"));
            return memberMatches(r, s) ? ok(map("WaitForShippingCount", m.waitForShipping, "ShippingCount", m.shipping,
                    "DeliveryCount", m.delivered)) : error("API0002", "unknown member");
        });
        server.route("GET", "/api/web/getMemberPresentWithPurchase", (r, s) -> ok(member(s).giftsWithPurchase));
        server.route("GET", "/api/web/getMemberTierCalculateDescription", (r, s) -> ok(member(s).tierDescription));
        server.route("GET", "/api/web/getMemberLocationTradesSummary", (r, s) -> ok(map("TotalTradesSum", signedIn(s).storeTradesSum(),
                "TradesCount", signedIn(s).storeTrades.size())));
        server.route("GET", "/api/web/getLoyaltyPoints", (r, s) -> {
            if (!memberMatches(r, s)) {
                return error("API0002", "unknown member");
            }
            int points = member(s, r.param("memberId")).totalPoints();
            return ok(map("BalancePoint", points, "PointsToDollars", points / 10));
        });
        server.route("GET", "/web/InviteRules", (r, s) -> {
            StringBuilder html = new StringBuilder("<html><body><h1>How inviting works</h1><ul>");
            api(s).promoCodes.forEach(c -> html.append("<li>").append(c.description).append("</li>"));
            return html.append("</ul></body></html>").toString();
        });
        server.route("GET", "/api/web/getIsLineBinding", (r, s) -> memberMatches(r, s) ? ok(member(s, r.param("memberId")).lineBound) : error("API0002", "unknown member"));
        server.route("POST", "/api/web/bindLineToken", (r, s) -> {
            if (!memberMatches(r, s) || r.param("lineToken") == null || r.param("lineToken").isEmpty()) {
                return error("API0002", "cannot bind");
            }
            member(s, r.param("memberId")).lineBound = true;
            return ok(null);
        });
        server.route("GET", "/api/web/getLineJoiningRewardInfo", (r, s) -> ok(map("LineReward",
                map("JoiningRewards", map("Rewards", member(s).lineRewards)))));
        server.route("GET", "/api/login/getLineOAChannelInfo", (r, s) -> ok(map("LoginChannelId", "1650000001")));
        server.route("GET", "/api/web/uploadMemberPhoto", (r, s) -> {
            if (member(s, r.param("uniqueId")) == null) {
                return error("API0002", "unknown member");
            }
            return ok(map("UploadUrl", server.baseUrl() + "upload/memberPhoto",
                    "Fields", map("key", "member/" + r.param("uniqueId") + "." + r.param("fileType"))));
        });
        server.route("POST", "/upload/memberPhoto", (r, s) -> {
            // The upload address was handed to the member signed in.
            Member member = signedIn(s);
            member.photo = r.body.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            member.avatarUrl = server.baseUrl() + "member/" + CardsRoutes.part(s).signedIn + ".jpg";
            return ok(null);
        });
        server.route("POST", "/api/web/deleteMemberPhoto", (r, s) -> {
            Member member = member(s, r.param("memberId"));
            if (member == null) {
                return error("API0002", "unknown member");
            }
            member.photo = null;
            member.avatarUrl = "";
            return ok(null);
        });
        server.route("GET", "/api/web/getVIPMemberItem", (r, s) -> {
            Member member = member(s, r.param("itemId"));
            if (member == null) {
                return error("API0002", "unknown member");
            }
            List<Map<String, Object>> items = new ArrayList<>();
            member.profile.forEach((column, value) -> items.add(map("ColumnName", column, "Value", value)));
            return map("ReturnCode", "API0001", "Datum", map("Members", items));
        });
    }

    static boolean memberMatches(StandInServer.Request request, ShopStore store) {
        return member(store, request.param("memberId")) != null;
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
