package standin;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The "api" endpoint group of the stand-in: the web API (api/web/), cached reads (api/cdn/), e-coupons
 * (api/cytero/) and login (api/login/), answered from {@link ApiStore}. JSON keys are PascalCase, as the app's
 * models read them; an unknown id answers ReturnCode API0002.
 */
final class ApiRoutes {
    private static final Gson JSON = new GsonBuilder().serializeNulls()
            .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();

    private interface Api {
        Object handle(StandInServer.Request r, ApiStore s);
    }

    private ApiRoutes() {
    }

    static void register(StandInServer server) {
        webApi(server);
        members(server);
        shopping(server);
        cdn(server);
        coupons(server);
        login(server);
    }

    private static void webApi(StandInServer server) {
        add(server, "GET", "api/web/getInviteHistory", (r, s) -> {
            String type = str(r, "status");
            List<Map<String, Object>> list = s.invites.stream()
                    .filter(i -> type == null || type.isEmpty()
                            || (type.equals("Processing") ? i.status.equals("Process") : !i.status.equals("Process")))
                    .map(i -> m("PromotionEngineId", i.promotionEngineId, "MemberName", i.memberName,
                            "MemberCellPhone", i.memberCellPhone, "Description", i.description, "Status", i.status,
                            "Campaign", m("Status", i.campaignStatus, "Type", "Point",
                                    "Description", List.of(i.description)),
                            "FinishDateTime", "/Date(" + i.finishDateTime + "+0800)/"))
                    .collect(Collectors.toList());
            return ok("InviteHistoryList", m("TotalCount", list.size(),
                    "Histories", page(list, num(r, "page"), num(r, "pageSize"))));
        });
        // The promo codes are the shop's member's; a member who has just signed up has none yet.
        server.route("GET", "/api/web/getInvitePromoCode", (r, store) -> JSON.toJson(MemberRoutes.memberMatches(r, store)
                ? data(lng(r, "memberId") == MemberRoutes.api(store).memberId ? MemberRoutes.api(store).promoCodes : List.of())
                : fail("no such member")));
        add(server, "GET", "api/web/getInvitePromoCodeDetail", (r, s) -> {
            long id = lng(r, "promoCodeId");
            return one(s.promoCodes.stream().filter(c -> c.promoCodeId == id).findFirst().orElse(null), "promo code");
        });
        add(server, "GET", "api/web/getCityAreaList", (r, s) -> ok("CityList", s.cities));
        add(server, "GET", "api/web/getLocationList", (r, s) -> locations(s, r, l -> l.domestic == 1));
        add(server, "GET", "api/web/getLocationListByCity", (r, s) -> {
            int cityId = num(r, "cityId");
            return s.city(cityId) == null ? fail("no such city") : locations(s, r, l -> l.cityId == cityId);
        });
        add(server, "GET", "api/web/getLocationListByArea", (r, s) -> {
            int cityId = num(r, "cityId");
            int areaId = num(r, "areaId");
            return s.city(cityId) == null ? fail("no such city")
                    : locations(s, r, l -> l.cityId == cityId && l.areaId == areaId);
        });
        add(server, "GET", "api/web/getOverseaLocationList", (r, s) -> locations(s, r, l -> l.domestic == 0));
        add(server, "GET", "api/web/isMatchedUserScopes", (r, s) -> {
            ApiStore.Promotion p = s.promotion(num(r, "promotionId"));
            if (p == null) {
                return fail("no such promotion");
            }
            ApiStore.Card card = s.cards.stream().filter(c -> c.bound && c.isDefault).findFirst().orElse(null);
            return data(m("IsMatched", p.scopes.contains(num(r, "promotionScopes")),
                    "MemberCardId", card == null ? null : card.cardMetaId));
        });
        add(server, "POST", "api/web/getTraceSalePageInsertItem", (r, s) -> {
            int salePageId = num(r, "salePageId");
            if (s.salePage(salePageId) == null) {
                return fail("no such sale page");
            }
            ApiStore.Trace trace = s.traces.stream().filter(t -> t.salePageId == salePageId).findFirst().orElse(null);
            if (trace == null) {
                trace = new ApiStore.Trace();
                trace.traceId = s.nextId++;
                trace.salePageId = salePageId;
                s.traces.add(trace);
            }
            return data(m("TraceId", trace.traceId, "SalePageId", salePageId));
        });
        add(server, "POST", "api/web/deleteTraceItem", (r, s) -> {
            int traceId = num(r, "traceId");
            return s.traces.removeIf(t -> t.traceId == traceId) ? ok() : fail("no such favourite");
        });
        add(server, "GET", "api/web/getArticleList", (r, s) -> data(page(s.articles.stream()
                .map(a -> m("ArticleId", a.id, "Title", a.title)).collect(Collectors.toList()),
                num(r, "page"), num(r, "pageSize"))));
        add(server, "GET", "api/web/getVideoDetail", (r, s) -> {
            int id = num(r, "videoId");
            return s.videos.stream().filter(v -> v.id == id).findFirst()
                    .<Object>map(v -> data(m("VideoId", v.id, "Title", v.title, "Url", v.url)))
                    .orElse(fail("no such video"));
        });
        add(server, "GET", "api/web/getPromotionDetailList", (r, s) -> {
            String id = str(r, "promotionId");
            if (id == null || id.isEmpty()) {
                return data(s.promotions);
            }
            ApiStore.Promotion p = s.promotion(Integer.parseInt(id));
            return p == null ? fail("no such promotion") : data(List.of(p));
        });
        add(server, "POST", "api/web/insertAppReferee", (r, s) -> {
            String referrer = str(r, "referrer");
            if (referrer == null || s.promoCode(referrer) == null) {
                return fail("no such invite code");
            }
            s.referees.add(referrer);
            s.promoCode(referrer).usedCount++;
            return ok();
        });
        add(server, "GET", "api/web/getIsHasReferee", (r, s) -> data(s.referees.stream()
                .anyMatch(c -> c.equalsIgnoreCase(str(r, "refereeCode")))));
        add(server, "POST", "api/web/setAPPPushProfileDataV2", (r, s) -> {
            JsonArray list = body(r).getAsJsonArray("AppPushProfileDataEntites");
            for (JsonElement e : list) {
                String type = e.getAsJsonObject().get("Type").getAsString();
                ApiStore.Profile p = s.profiles.stream().filter(x -> x.type.equals(type)).findFirst().orElse(null);
                if (p == null) {
                    return fail("no such profile " + type);
                }
                p.switchValue = e.getAsJsonObject().get("SwitchValue").getAsBoolean();
            }
            return ok();
        });
    }

    private static void members(StandInServer server) {
        server.route("GET", "/api/web/getMemberInfo", (r, store) -> {
            MemberRoutes.Member member = MemberRoutes.signedIn(store);
            return JSON.toJson(data(m("AvatarUrl", member.avatarUrl,
                    "MembershipCards", member.cards.stream().filter(c -> c.bound).collect(Collectors.toList()))));
        });
        server.route("GET", "/api/web/getVipInfo", (r, store) -> {
            ApiStore s = MemberRoutes.api(store);
            MemberRoutes.Member member = MemberRoutes.signedIn(store);
            ApiStore.Card card = member.cards.stream().filter(c -> c.bound && c.isDefault).findFirst().orElse(null);
            return JSON.toJson(ok("Datum", m("VipMember", m("MemberId", CardsRoutes.part(store).signedIn, "StatusTypeDef", "Vip"),
                    "VipShopMemberCard", card == null ? null : m("Id", card.cardMetaId),
                    "VipMemberInfo", m("FullName", member.fullName()),
                    "TradesInfo", m("LocationTradesSum", member.storeTradesSum(),
                            // The online orders are the shop's member's.
                            "MobileTradesSum", CardsRoutes.part(store).signedIn == s.memberId ? s.orders.stream().mapToInt(o -> o.totalPrice).sum() : 0,
                            "LastTradesDataUpdatedDateTime", member.tradesUpdated))));
        });
        add(server, "POST", "api/web/setDefaultMemberCard", (r, s) -> {
            ApiStore.Card card = s.card(body(r).get("CardNumber").getAsString());
            if (card == null) {
                return fail("no such card");
            }
            card.bound = true;
            s.cards.forEach(c -> c.isDefault = c == card);
            return ok();
        });
        add(server, "POST", "api/web/unbindMemberCard", (r, s) -> {
            ApiStore.Card card = s.card(body(r).get("CardNumber").getAsString());
            if (card == null || !card.bound) {
                return fail("card not bound");
            }
            card.bound = false;
            if (card.isDefault) {
                card.isDefault = false;
                s.cards.stream().filter(c -> c.bound).findFirst().ifPresent(c -> c.isDefault = true);
            }
            return ok();
        });
        add(server, "POST", "api/web/transferPoint", (r, s) -> {
            JsonObject b = body(r);
            ApiStore.Card from = s.card(b.get("CardNumberFrom").getAsString());
            ApiStore.Card to = s.card(b.get("CardNumberTo").getAsString());
            if (from == null || to == null || from == to || !from.bound || !to.bound) {
                return fail("card not bound");
            }
            if (from.point <= 0) {
                return fail("no points to transfer");
            }
            to.point += from.point;
            from.point = 0;
            return ok();
        });
        add(server, "POST", "api/web/getForgottenMembershipCards", (r, s) -> {
            if (!s.cellPhone.equals(body(r).get("CellPhone").getAsString())) {
                return fail("no member with this phone");
            }
            return data(s.cards.stream().filter(c -> !c.bound).map(c -> c.membershipCardCode)
                    .collect(Collectors.toList()));
        });
        server.route("GET", "/api/web/checkMemberPhotoUpload", (r, store) -> {
            MemberRoutes.Member member = MemberRoutes.member(store, r.param("memberId"));
            return JSON.toJson(member == null ? fail("no such member") : data(member.avatarUrl != null));
        });
        add(server, "GET", "api/web/getIsMemberCardForgottenEnable", (r, s) -> shop(r, s) ? data(true) : noShop());
        add(server, "GET", "api/web/getVIPMemberHashInfo", (r, s) -> num(r, "vipId") != s.memberId
                ? fail("no such member") : data(Integer.toHexString((s.memberCode + ":" + s.memberId).hashCode())));
        add(server, "GET", "api/web/getRewardPointList", (r, s) -> data(s.rewardPoints.stream()
                .filter(p -> p.dateTime >= num(r, "filterStartTime")).collect(Collectors.toList())));
        add(server, "GET", "api/web/getRewardPointDetail", (r, s) -> {
            int id = num(r, "id");
            return one(s.rewardPoints.stream().filter(p -> p.id == id).findFirst().orElse(null), "point record");
        });
        add(server, "GET", "api/web/getStampPointInfo", (r, s) -> shop(r, s) ? ok("Point", s.stampPoint) : noShop());
        add(server, "GET", "api/web/getCarrierCode", (r, s) -> shop(r, s, "sellerId") ? data(s.carrierCode) : noShop());
    }

    private static void shopping(StandInServer server) {
        add(server, "GET", "api/web/getQuickCheckoutOrderInfo", (r, s) -> shop(r, s) ? data(m(
                "ItemCount", s.cart.stream().mapToInt(c -> c.qty).sum(),
                "TotalPrice", s.cart.stream().mapToInt(c -> c.qty * s.salePage(c.salePageId).price).sum())) : noShop());
        add(server, "GET", "api/web/getShoppingCartProductQty", (r, s) -> {
            int id = num(r, "cartProductId");
            return s.cart.stream().filter(c -> c.cartProductId == id).findFirst()
                    .<Object>map(c -> data(c.qty)).orElse(fail("no such cart product"));
        });
        add(server, "POST", "api/web/getShoppingCartRemoveItem", (r, s) -> {
            int line = num(r, "itemLineId");
            int salePageId = num(r, "salePageId");
            return s.cart.removeIf(c -> c.itemLineId == line && c.salePageId == salePageId)
                    ? ok() : fail("no such cart item");
        });
        add(server, "GET", "api/web/getMatchedCartSalePageList", (r, s) -> {
            ApiStore.Promotion p = s.promotion(num(r, "workId"));
            int salePageId = num(r, "salePageId");
            return p == null ? fail("no such promotion") : data(p.salePageIds.stream()
                    .filter(id -> id != salePageId).map(s::salePage).collect(Collectors.toList()));
        });
        add(server, "GET", "api/web/getLastOrder", (r, s) -> !s.memberCode.equals(str(r, "memberCode"))
                ? fail("no such member") : s.orders.isEmpty() ? fail("no order") : data(s.orders.get(s.orders.size() - 1)));
        add(server, "GET", "api/web/getLatestPurchasedList", (r, s) -> {
            List<ApiStore.SalePage> bought = new ArrayList<>();
            for (int i = s.orders.size() - 1; i >= 0; i--) {
                s.orders.get(i).salePageIds.stream().map(s::salePage).filter(p -> !bought.contains(p)).forEach(bought::add);
            }
            return data(page(bought, num(r, "page"), num(r, "pageSize")));
        });
    }

    private static void cdn(StandInServer server) {
        add(server, "GET", "api/cdn/getRecommendSalePageList", (r, s) -> {
            List<Integer> cids = new ArrayList<>();
            for (int i = 0; r.param("cidList[" + i + "]") != null; i++) {
                cids.add(num(r, "cidList[" + i + "]"));
            }
            if (!s.categories.keySet().containsAll(cids)) {
                return fail("no such category");
            }
            List<ApiStore.SalePage> pages = s.salePages.stream()
                    .filter(p -> cids.isEmpty() || cids.contains(p.categoryId)).collect(Collectors.toList());
            if ("price".equals(str(r, "orderBy"))) {
                pages.sort(Comparator.comparingInt(p -> p.price));
            }
            int start = Math.min(num(r, "startIndex"), pages.size());
            return data(pages.subList(start, Math.min(pages.size(), start + num(r, "maxCount"))));
        });
        add(server, "GET", "api/cdn/getPromotionAdditionalInfo", (r, s) -> one(s.promotion(num(r, "promotionId")), "promotion"));
        add(server, "GET", "api/cdn/getPromotionTabList", (r, s) -> shop(r, s) ? data(s.promotions) : noShop());
        add(server, "GET", "api/cdn/getPromotionEngineDetail", (r, s) ->
                one(s.promotion(num(r, "promotionEngineId")), "promotion"));
        add(server, "GET", "api/cdn/getShopPromotionDiscountList", (r, s) -> {
            ApiStore.Promotion p = s.promotion(num(r, "discountId"));
            if (p == null) {
                return fail("no such promotion");
            }
            String keyword = str(r, "keyword") == null ? "" : str(r, "keyword").toLowerCase();
            String category = str(r, "shopCategoryId");
            List<ApiStore.SalePage> pages = p.salePageIds.stream().map(s::salePage)
                    .filter(x -> x.title.toLowerCase().contains(keyword))
                    .filter(x -> category == null || x.categoryId == Integer.parseInt(category))
                    .collect(Collectors.toList());
            if ("price".equalsIgnoreCase(str(r, "sortBy"))) {
                pages.sort(Comparator.comparingInt(x -> x.price));
            }
            if ("desc".equalsIgnoreCase(str(r, "sequence"))) {
                java.util.Collections.reverse(pages);
            }
            return ok("TotalCount", pages.size(), "SalePageList",
                    page(pages, num(r, "pageNumber"), num(r, "countPerPage")));
        });
        add(server, "GET", "api/cdn/getShopPayShippingTypeDisplaySettingList", (r, s) -> shop(r, s)
                ? data(s.shippingTypes.entrySet().stream().map(e -> m("ShippingType", e.getKey(), "IsDisplay", e.getValue()))
                .collect(Collectors.toList())) : noShop());
        add(server, "GET", "api/cdn/getPromotionEngineSalePageList", (r, s) -> {
            ApiStore.Promotion p = s.promotion(num(r, "promotionEngineId"));
            if (p == null) {
                return fail("no such promotion");
            }
            String tag = str(r, "tagId");
            List<ApiStore.SalePage> pages = p.salePageIds.stream().map(s::salePage)
                    .filter(x -> tag == null || tag.isEmpty() || String.valueOf(x.categoryId).equals(tag))
                    .collect(Collectors.toList());
            if (num(r, "sortingType") == 1) {
                pages.sort(Comparator.comparingInt(x -> x.price));
            }
            return ok("TotalSize", pages.size(), "SalePageList", page(pages, num(r, "page"), num(r, "pageSize")));
        });
        add(server, "GET", "api/cdn/getStoreStockByArea", (r, s) -> stock(r, s, l -> l.areaId == num(r, "areaId")));
        add(server, "GET", "api/cdn/getStoreStockByCity", (r, s) -> stock(r, s, l -> l.cityId == num(r, "cityId")));
        add(server, "GET", "api/cdn/getOverseaStoreStock", (r, s) -> stock(r, s, l -> l.domestic == 0));
        add(server, "GET", "api/cdn/getStoreStockDescription", (r, s) -> data(m("Content", s.storeStockDescription)));
    }

    private static void coupons(StandInServer server) {
        add(server, "GET", "api/cytero/getCyteRoDetail", (r, s) -> {
            ApiStore.Coupon c = s.coupon(lng(r, "id"));
            if (c == null) {
                return fail("no such coupon");
            }
            ApiStore.MemberCoupon mine = s.memberCoupons.stream().filter(x -> x.cyteRoId == c.id).findFirst().orElse(null);
            return ok("CyteRoDetail", m("Id", c.id, "SlaveId", mine == null ? 0 : mine.slaveId, "Name", c.name,
                    "StartDateTime", c.startDateTime, "EndDateTime", c.endDateTime, "IsUsed", mine != null && mine.used));
        });
        add(server, "POST", "api/cytero/setCyteRoVerify", (r, s) -> {
            ApiStore.MemberCoupon mine = s.memberCoupon(lng(r, "cyteRoId"), lng(r, "cyteRoSlaveId"));
            if (mine == null) {
                return fail("coupon not collected");
            }
            ApiStore.Coupon c = s.coupon(mine.cyteRoId);
            if (LocalDateTime.parse(c.endDateTime).isBefore(LocalDateTime.now())) {
                return fail("API0003", "coupon expired");
            }
            if (mine.used) {
                return fail("API0009", "coupon already used");
            }
            mine.used = true;
            return data(m("CyteRoId", c.id, "CyteRoSlaveId", mine.slaveId, "CyteRoCode", code(c, mine),
                    "BarCodeTypeDef", "Code128", "VipMemberBarCode", s.memberCode, "IsUsingCustomVerificationCode", false,
                    "UsingDateTime", LocalDateTime.now().withNano(0).toString(), "ExchangeLocationId", 201));
        });
        add(server, "GET", "api/cytero/getCampaignUsingBarcode", (r, s) -> {
            ApiStore.MemberCoupon mine = s.memberCoupon(lng(r, "cyteRoId"), lng(r, "cyteRoSlaveId"));
            if (mine == null) {
                return fail("coupon not collected");
            }
            ApiStore.Coupon c = s.coupon(mine.cyteRoId);
            if (LocalDateTime.parse(c.endDateTime).isBefore(LocalDateTime.now())) {
                return fail("API0003", "coupon expired");
            }
            return ok("BarcodeData", m("CampaignId", c.id, "CampaignSlaveId", mine.slaveId, "CampaignCode", code(c, mine),
                    "QrCode", str(r, "code"), "BarcodeType", "Code128", "VipMemberBarCode", s.memberCode,
                    "IsUsingCustomVerificationCode", false, "UsingStore", s.location(201).name, "ExchangeLocationId", 201));
        });
        add(server, "POST", "api/cytero/getMemberCyteRoStatusList", (r, s) -> {
            JsonObject b = body(r);
            long id = Long.parseLong(b.get("CouponId").getAsString());
            return ok("MemberCyteRoStatusList", s.memberCoupons.stream().filter(x -> x.cyteRoId == id)
                    .map(x -> m("MemberCode", s.memberCode, "CyteRoId", x.cyteRoId, "CyteRoSlaveId", x.slaveId,
                            "Status", x.used ? "Used" : "Collected")).collect(Collectors.toList()));
        });
        add(server, "POST", "api/cytero/getLocationDetailList", (r, s) -> {
            List<ApiStore.Location> list = new ArrayList<>();
            body(r).getAsJsonArray("LocationIdList").forEach(e -> {
                ApiStore.Location l = s.location(e.getAsInt());
                if (l != null) {
                    list.add(l);
                }
            });
            return data(list);
        });
        add(server, "GET", "api/cytero/getCouponList", (r, s) -> couponList(s.coupons, str(r, "type"), str(r, "channel"),
                str(r, "sort"), num(r, "startIndex"), num(r, "count"), null));
        add(server, "POST", "api/cytero/getMemberCouponList", (r, s) -> {
            JsonObject b = body(r);
            List<Long> ids = new ArrayList<>();
            b.getAsJsonArray("CouponIds").forEach(e -> ids.add(e.getAsLong()));
            List<ApiStore.Coupon> mine = s.memberCoupons.stream().filter(x -> !x.used).map(x -> s.coupon(x.cyteRoId))
                    .filter(c -> ids.isEmpty() || ids.contains(c.id)).collect(Collectors.toList());
            Map<Long, Long> slaves = new LinkedHashMap<>();
            s.memberCoupons.stream().filter(x -> !x.used).forEach(x -> slaves.put(x.cyteRoId, x.slaveId));
            JsonElement type = b.getAsJsonObject("CouponType").get("Type");
            return couponList(mine, type == null || type.isJsonNull() ? null : type.getAsString(),
                    channelOf(b.get("Channel")), "Default".equals(b.get("Sort").getAsString()) ? null : "EndDateTime",
                    b.get("StartIndex").getAsInt(), b.get("Count").getAsInt(), slaves);
        });
        add(server, "GET", "api/cytero/getCouponFilterSettings", (r, s) -> shop(r, s, "sellerId")
                ? ok("Types", s.coupons.stream().map(c -> c.type).distinct().collect(Collectors.toList())) : noShop());
        add(server, "GET", "api/cytero/getCouponAvailability", (r, s) -> shop(r, s) ? ok("AvailableCount", s.coupons.stream()
                .filter(c -> !expired(c) && c.type.equals(str(r, "type")) && c.priceThreshold <= lng(r, "basketAmount")).count()) : noShop());
        add(server, "POST", "api/cytero/setMemberCyteRoByCyteRoId", (r, s) -> collect(s, s.coupon(lng(r, "cyteRoId"))));
        add(server, "POST", "api/cytero/setMemberFirstDownloadCyteRoByCyteRoId", (r, s) -> {
            ApiStore.Coupon c = s.coupon(lng(r, "cyteRoId"));
            if (c != null && (!c.firstDownload || s.memberCoupons.stream().anyMatch(x -> x.cyteRoId == c.id))) {
                return fail("not a first download coupon");
            }
            return collect(s, c);
        });
    }

    private static void login(StandInServer server) {
        add(server, "POST", "api/login/createTorlaNixMemberResetPasswordRequest", (r, s) -> {
            if (!s.cellPhone.equals(str(r, "cellPhone")) || !s.memberCode.equals(str(r, "loginId"))) {
                return fail("no such member");
            }
            s.password = str(r, "password");
            return ok();
        });
        add(server, "POST", "api/login/createThirdpartyMemberRegisterRequest", (r, s) -> {
            String phone = str(r, "cellPhone");
            if (phone == null || phone.isEmpty() || s.cellPhone.equals(phone) || s.thirdPartyMembers.contains(phone)) {
                return fail("phone already registered");
            }
            s.thirdPartyMembers.add(phone);
            return ok();
        });
        add(server, "POST", "api/login/getThirdpartyMemberRegisterStatus", (r, s) ->
                s.thirdPartyMembers.contains(str(r, "loginId")) ? ok() : fail("not registered"));
    }

    private static Object couponList(List<ApiStore.Coupon> from, String type, String channel, String sort,
                                     int start, int count, Map<Long, Long> mine) {
        List<ApiStore.Coupon> list = from.stream().filter(c -> !expired(c))
                .filter(c -> type == null || type.isEmpty() || c.type.equals(type))
                .filter(c -> channel == null || channel.isEmpty() || c.channel.equals(channel))
                .collect(Collectors.toList());
        if (sort != null && !sort.isEmpty()) {
            list.sort(Comparator.comparing(c -> c.endDateTime));
        }
        int first = Math.min(start, list.size());
        return data(m("TotalCount", list.size(), "CouponList", list.subList(first, Math.min(list.size(), first + count))
                .stream().map(c -> m("CouponId", c.id, "CouponType", c.type, "DisplayText", c.name,
                        "IsOnline", c.channel.equals("Online"), "IsOffline", c.channel.equals("Offline"),
                        "TotalQty", c.totalQty, "StartDateTime", date(c.startDateTime), "EndDateTime", date(c.endDateTime),
                        "ActType", c.firstDownload ? "FirstDownload" : "Normal", "PriceThreshold", c.priceThreshold,
                        "MemberCouponId", mine == null ? null : mine.get(c.id))).collect(Collectors.toList())));
    }

    /** A date as the app's models read it: its text and epoch milliseconds. */
    static Map<String, Object> date(String localDateTime) {
        return m("DateTime", localDateTime, "Timestamp", String.valueOf(LocalDateTime.parse(localDateTime)
                .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()));
    }

    private static String channelOf(JsonElement channel) {
        return channel == null || channel.isJsonNull() || channel.getAsString().equals("All") ? null : channel.getAsString();
    }

    private static Object collect(ApiStore s, ApiStore.Coupon c) {
        if (c == null) {
            return fail("no such coupon");
        }
        if (expired(c)) {
            return fail("API0003", "coupon expired");
        }
        if (c.totalQty <= 0) {
            return fail("API0003", "no coupons left");
        }
        c.totalQty--;
        ApiStore.MemberCoupon mine = s.addMemberCoupon(c.id, s.nextId++);
        return data(m("Id", c.id, "SlaveId", mine.slaveId, "Name", c.name, "StartDateTime", c.startDateTime,
                "EndDateTime", c.endDateTime, "IsUsed", false));
    }

    static boolean expired(ApiStore.Coupon c) {
        return LocalDateTime.parse(c.endDateTime).isBefore(LocalDateTime.now());
    }

    private static String code(ApiStore.Coupon c, ApiStore.MemberCoupon mine) {
        return "CR" + c.id + "-" + mine.slaveId;
    }

    private static Object locations(ApiStore s, StandInServer.Request r, Predicate<ApiStore.Location> filter) {
        List<ApiStore.Location> list = s.locations.stream().filter(filter).collect(Collectors.toList());
        return ok("Datum", m("IsStoreSort", false, "LocationCount", list.size(),
                "Lists", page(list, num(r, "page"), num(r, "pageSize"))));
    }

    private static Object stock(StandInServer.Request r, ApiStore s, Predicate<ApiStore.Location> where) {
        Map<Integer, Integer> stock = s.skuStock(lng(r, "skuId"));
        if (stock == null) {
            return fail("no such sku");
        }
        List<Map<String, Object>> list = s.locations.stream().filter(where)
                .map(l -> m("LocationId", l.locationId, "LocationName", l.name, "Qty", stock.getOrDefault(l.locationId, 0)))
                .collect(Collectors.toList());
        return data(m("StockList", page(list, 0, num(r, "pageSize"))));
    }

    private static boolean shop(StandInServer.Request r, ApiStore s) {
        return shop(r, s, "shopId");
    }

    private static boolean shop(StandInServer.Request r, ApiStore s, String name) {
        return num(r, name) == 1;
    }

    private static Object noShop() {
        return fail("no such shop");
    }

    private static <T> List<T> page(List<T> list, int page, int size) {
        if (size <= 0) {
            return list;
        }
        int from = Math.min(list.size(), page * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    private static Object one(Object item, String what) {
        return item == null ? fail("no such " + what) : data(item);
    }

    private static Map<String, Object> ok(Object... keysAndValues) {
        Map<String, Object> map = m("ReturnCode", Routes.SUCCESS, "Message", "");
        map.putAll(m(keysAndValues));
        return map;
    }

    private static Map<String, Object> data(Object data) {
        return ok("Data", data);
    }

    private static Map<String, Object> fail(String message) {
        return fail(Routes.UNKNOWN, message);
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

    private static JsonObject body(StandInServer.Request r) {
        return JsonParser.parseString(r.body).getAsJsonObject();
    }

    private static String str(StandInServer.Request r, String name) {
        return r.param(name);
    }

    private static int num(StandInServer.Request r, String name) {
        String value = r.param(name);
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    private static long lng(StandInServer.Request r, String name) {
        String value = r.param(name);
        return value == null || value.isEmpty() ? 0 : Long.parseLong(value);
    }

    private static void add(StandInServer server, String method, String path, Api api) {
        server.route(method, "/" + path, (r, store) -> JSON.toJson(api.handle(r, store.part(ApiStore.class, ApiStore::new))));
    }
}
