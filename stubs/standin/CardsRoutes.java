package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import static standin.StartupRoutes.entry;

/**
 * The stand-in's member-card endpoints: the member's cards and points (list, bind, unbind, default,
 * point transfer), the verify codes of the forgotten-card flow and of social sign-up, sign-up itself,
 * and the member's sign-up settings.
 */
public final class CardsRoutes {
    static final int MAX_CODES = 3;
    static final long CODE_LIFETIME_MS = 5 * 60 * 1000;

    /** One membership card the shop knows; bound ones are the member's. */
    public static final class Card {
        public final String code;
        final long metaId;
        final String phone;
        public boolean bound;
        public boolean isDefault;
        final boolean isOnline;
        public int point;
        final int walletAmount;

        Card(String code, long metaId, String phone, boolean bound, boolean isDefault, boolean isOnline, int point, int walletAmount) {
            this.code = code;
            this.metaId = metaId;
            this.phone = phone;
            this.bound = bound;
            this.isDefault = isDefault;
            this.isOnline = isOnline;
            this.point = point;
            this.walletAmount = walletAmount;
        }
    }

    /** A verify code sent to a phone, and when. */
    public static final class VerifyCode {
        public final String code;
        public long issuedAt;

        VerifyCode(String code, long issuedAt) {
            this.code = code;
            this.issuedAt = issuedAt;
        }
    }

    /** The cards part of the store, seeded with one member holding two cards and two forgotten ones. */
    public static final class CardsStore {
        public final String memberPhone = "0912345678";
        public final List<Card> cards = new ArrayList<>();
        public final Set<String> memberPhones = new TreeSet<>(List.of(memberPhone));
        public final Set<String> socialTokens = new TreeSet<>(List.of("fb-token-1", "line-token-1"));
        public final Map<String, VerifyCode> codes = new LinkedHashMap<>();
        public final Map<String, Integer> codesSent = new LinkedHashMap<>();
        public final Set<String> verifiedPhones = new TreeSet<>();
        public final Set<String> sentToCart = new TreeSet<>();
        public String password = "abc12345";
        public boolean phantom = true;
        public boolean vipItemsEnabled = true;
        public boolean openCardPresent = true;
        public boolean forgottenEnabled = true;
        public int bindSuffixLength = 4;
        private int issued;

        CardsStore() {
            cards.add(new Card("C10001", 1, memberPhone, true, true, true, 120, 500));
            cards.add(new Card("C20002", 2, memberPhone, true, false, false, 30, 0));
            cards.add(new Card("C20003", 2, memberPhone, false, false, false, 15, 0));
            cards.add(new Card("C20004", 2, memberPhone, false, false, false, 0, 0));
        }

        public Card card(String code) {
            return cards.stream().filter(c -> c.code.equals(code)).findFirst().orElse(null);
        }

        List<Card> bound() {
            return cards.stream().filter(c -> c.bound).collect(Collectors.toList());
        }

        /** Sends a new verify code to the phone, or null once the day's codes are used up. */
        VerifyCode issue(String phone, long now) {
            int sent = codesSent.getOrDefault(phone, 0);
            if (sent >= MAX_CODES) {
                return null;
            }
            codesSent.put(phone, sent + 1);
            VerifyCode code = new VerifyCode(String.format("%04d", (4231 + 1877 * ++issued) % 10000), now);
            codes.put(phone, code);
            return code;
        }

        /** API0001 for the phone's current code, API0003 when it has expired, API0002 otherwise. */
        String check(String phone, String code, long now) {
            VerifyCode sent = codes.get(phone);
            if (sent == null || !sent.code.equals(code)) {
                return "API0002";
            }
            if (now - sent.issuedAt > CODE_LIFETIME_MS) {
                return "API0003";
            }
            codes.remove(phone);
            verifiedPhones.add(phone);
            return Routes.SUCCESS;
        }
    }

    private CardsRoutes() {
    }

    public static CardsStore part(ShopStore store) {
        return store.part(CardsStore.class, CardsStore::new);
    }

    private interface Handle {
        Object handle(StandInServer.Request request, CardsStore store);
    }

    private static void route(StandInServer server, String method, String path, Handle handle) {
        server.route(method, "/" + path, (request, store) -> handle.handle(request, part(store)));
    }

    private static String field(StandInServer.Request request, String name) {
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : "";
    }

    private static Map<String, Object> code(String returnCode, String message) {
        return entry("ReturnCode", returnCode, "Message", message);
    }

    static void register(StandInServer server) {
        cards(server);
        forgotten(server);
        signUp(server);
        settings(server);
    }

    private static void cards(StandInServer server) {
        route(server, "GET", "webapi/getMemberInfo", (r, s) -> Routes.ok(entry("AvatarUrl", "", "MembershipCards",
                s.bound().stream().map(c -> entry("MembershipCardCode", c.code, "CardMetaId", c.metaId,
                        "IsDefault", c.isDefault, "IsOnline", c.isOnline)).collect(Collectors.toList()))));
        route(server, "GET", "webapi/getMembershipCardMeta", (r, s) -> Routes.ok(List.of(
                entry("Id", 1, "Title", "Gold card", "ImageUrl", ""), entry("Id", 2, "Title", "Store card", "ImageUrl", ""))));
        route(server, "POST", "webapi/getMemberCardsDetail", (r, s) -> {
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            List<Object> details = new ArrayList<>();
            body.getAsJsonArray("Codes").forEach(code -> {
                Card c = s.card(code.getAsString());
                if (c != null && c.bound) {
                    details.add(entry("Code", c.code, "Point", c.point,
                            "PointsToDollars", BigDecimal.valueOf(c.point).divide(BigDecimal.TEN), "WalletAmount", c.walletAmount));
                }
            });
            return Routes.ok(details);
        });
        route(server, "GET", "webapi/getMembershipCardOperationSettings", (r, s) -> Routes.ok(List.of(
                entry("OperationType", "Binding", "IsEnabled", true, "ValidateRule", "SuffixMembershipCardCode",
                        "ValidateRuleValue", String.valueOf(s.bindSuffixLength), "Hint", "Enter the last " + s.bindSuffixLength + " characters of your card number.", "IsPointsTransfer", true,
                        "CustomColumns", List.of(entry("ColumnName", "Member", "Value", "Alex Lin"))),
                entry("OperationType", "Remove", "IsEnabled", true, "IsPointsTransfer", true),
                entry("OperationType", "SetDefaultCard", "IsEnabled", true),
                entry("OperationType", "TransferPoint", "IsEnabled", true))));
        route(server, "GET", "webapi/getVIPMemberDisplaySettings", (r, s) -> Routes.ok(entry(
                "IsShowLoyaltyPointInfo", true, "IsShowPointsToDollars", true, "IsEnableStoredValue", true)));
        route(server, "GET", "webapi/getMemberCardPrivacyPolicy", (r, s) -> Routes.ok("Your card data is kept for your membership only."));
        route(server, "GET", "webapi/getShopInformation", (r, s) -> Routes.ok(entry("CustomerServiceList",
                List.of(entry("Type", "Email", "Name", "service@shop.example"), entry("Type", "Phone", "Name", "02-2345-6789")))));
        route(server, "POST", "webapi/bindMemberCard", (r, s) -> {
            String typed = field(r, "CardNumber");
            Card card = typed.length() != s.bindSuffixLength ? null : s.cards.stream()
                    .filter(c -> !c.bound && c.phone.equals(s.memberPhone) && c.code.endsWith(typed)).findFirst().orElse(null);
            if (card == null) {
                return code("API0002", "No card with this number can be bound.");
            }
            card.bound = true;
            Map<String, Object> answer = code(Routes.SUCCESS, null);
            answer.put("Data", entry("MembershipCardCode", card.code));
            return answer;
        });
        route(server, "POST", "webapi/unbindMemberCard", (r, s) -> {
            Card card = s.card(field(r, "CardNumber"));
            if (card == null || !card.bound || card.isDefault || s.bound().size() < 2) {
                return code("API0002", "This card can't be removed.");
            }
            card.bound = false;
            return code(Routes.SUCCESS, null);
        });
        route(server, "POST", "webapi/transferPoint", (r, s) -> {
            Card from = s.card(field(r, "CardNumberFrom"));
            Card to = s.card(field(r, "CardNumberTo"));
            if (from == null || to == null || from == to || !from.bound || !to.bound || from.point <= 0) {
                return code("API0002", "The points can't be moved.");
            }
            to.point += from.point;
            from.point = 0;
            return code(Routes.SUCCESS, null);
        });
        route(server, "POST", "webapi/setDefaultMemberCard", (r, s) -> {
            Card card = s.card(field(r, "CardNumber"));
            if (card == null || !card.bound) {
                return code("API0002", "No such card.");
            }
            s.cards.forEach(c -> c.isDefault = c == card);
            return code(Routes.SUCCESS, null);
        });
    }

    private static void forgotten(StandInServer server) {
        route(server, "GET", "webapi/getIsMemberCardForgottenEnable", (r, s) -> {
            Map<String, Object> answer = Routes.ok(s.forgottenEnabled);
            answer.put("ReturnCode", s.forgottenEnabled ? Routes.SUCCESS : "API0002");
            return answer;
        });
        route(server, "POST", "webapi/sendForgottenMembershipCardSMS", (r, s) ->
                code(s.issue(s.memberPhone, System.currentTimeMillis()) != null ? Routes.SUCCESS : "API0002", null));
        route(server, "POST", "webapi/sendVerifyCodeByVoice", (r, s) ->
                code(s.issue(s.memberPhone, System.currentTimeMillis()) != null ? Routes.SUCCESS : "API0002", null));
        route(server, "POST", "webapi/verifyForgottenMembershipCardCode", (r, s) ->
                code(s.check(s.memberPhone, r.param("verifyCode"), System.currentTimeMillis()), null));
        route(server, "POST", "webapi/getForgottenMembershipCards", (r, s) -> {
            String phone = field(r, "CellPhone");
            if (!s.verifiedPhones.contains(phone)) {
                return Routes.error("API0002", "Verify the phone first.");
            }
            return Routes.ok(s.cards.stream().filter(c -> !c.bound && c.phone.equals(phone)).map(c -> c.code).collect(Collectors.toList()));
        });
    }

    private static void signUp(StandInServer server) {
        route(server, "POST", "login/checkPhoneNumber", (r, s) -> {
            String phone = r.param("cellPhone");
            if (phone == null || !phone.matches("09\\d{8}")) {
                return code("API3703", "Please enter a mobile number like 0912345678.");
            }
            return s.memberPhones.contains(phone) ? code("API3702", "This number is already a member's.") : code("API3701", null);
        });
        route(server, "POST", "login/createFacebookMemberRegisterRequest", (r, s) -> {
            String phone = r.param("cellPhone");
            if (!s.socialTokens.contains(r.param("accessToken"))) {
                return code("API3001", "Please sign in again.");
            }
            if (s.memberPhones.contains(phone)) {
                return code("API3114", null);
            }
            return s.issue(phone, System.currentTimeMillis()) != null ? code("API3113", null) : code("API3119", "Too many codes today.");
        });
        route(server, "POST", "login/createLineMemberRegisterRequest", (r, s) -> {
            String phone = r.param("cellPhone");
            String invitation = r.param("invitationCode");
            if (!s.socialTokens.contains(r.param("accessToken"))) {
                return code("API3001", "Please sign in again.");
            }
            if (s.memberPhones.contains(phone)) {
                return code("API3315", null);
            }
            if (invitation != null && !invitation.isEmpty() && !invitation.startsWith("INV")) {
                return code("API3313", "The invitation code is not valid.");
            }
            s.memberPhones.add(phone);
            return code("API3311", null);
        });
        Handle resend = (r, s) -> s.issue(r.param("cellPhone"), System.currentTimeMillis()) != null
                ? code(Routes.SUCCESS, "The code is sent.") : code("API0002", "Too many codes today.");
        route(server, "POST", "login/resendVerifyCode", resend);
        route(server, "POST", "login/resendVerifyCodeUseVoice", resend);
        Handle confirm = (r, s) -> {
            String phone = r.param("cellPhone");
            String result = s.check(phone, r.param("verifyCode"), System.currentTimeMillis());
            if (!result.equals(Routes.SUCCESS)) {
                return code(result, result.equals("API0003") ? "The code has expired." : "The code is wrong.");
            }
            s.memberPhones.add(phone);
            return code(Routes.SUCCESS, "Signed up.");
        };
        route(server, "POST", "login/confirmFacebookMemberVerifyCode", confirm);
        route(server, "POST", "login/confirmLineMemberVerifyCode", confirm);
        route(server, "POST", "login/confirmThirdpartyMemberVerifyCode", confirm);
        route(server, "POST", "login/confirmTorlaNixMemberVerifyCode", confirm);
        route(server, "POST", "login/changeMemberPassword", (r, s) -> {
            if (!s.password.equals(r.param("oldPassword"))) {
                return code("API0002", "The current password is wrong.");
            }
            String next = r.param("newPassword");
            if (next == null || next.length() < 8) {
                return code("API0002", "The new password needs 8 characters or more.");
            }
            s.password = next;
            return code(Routes.SUCCESS, "Your password is changed.");
        });
    }

    private static void settings(StandInServer server) {
        route(server, "GET", "webapi/getIsPhantomMember", (r, s) -> {
            Map<String, Object> answer = Routes.ok(s.phantom);
            answer.put("Message", s.phantom ? "Please fill in your member details." : null);
            return answer;
        });
        route(server, "GET", "webapi/getRegistrationSettingToggle", (r, s) -> Routes.ok(s.vipItemsEnabled));
        route(server, "GET", "webapi/getVIPMemberItemForRegistrationSetting", (r, s) -> entry("ReturnCode", Routes.SUCCESS,
                "Datum", entry("Members", List.of(entry("ColumnName", "Name", "Value", "Alex Lin"),
                        entry("ColumnName", "Birthday", "Value", "1990/05/20")))));
        route(server, "GET", "webapi/getOpenCardPresentStatus", (r, s) ->
                entry("ReturnCode", Routes.SUCCESS, "Message", "Success", "Data", entry("EnablePresentBtn", s.openCardPresent)));
        route(server, "POST", "webapi/getSendToCart", (r, s) -> {
            String id = r.param("sendToCartId");
            if (s.sentToCart.contains(id)) {
                return code("API5109", "These items are already in your cart.");
            }
            if ("S2".equals(id)) {
                s.sentToCart.add(id);
                Map<String, Object> answer = code("API5110", "Some items could not be added.");
                answer.put("Data", List.of(entry("SalePageId", 102, "Message", "Sold out")));
                return answer;
            }
            if (!"S1".equals(id)) {
                return code("API5109", "No such items.");
            }
            s.sentToCart.add(id);
            return code("API5101", null);
        });
    }
}
