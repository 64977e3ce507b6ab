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
 * The stand-in's member-card endpoints beside the api part's card calls: card meta, details and
 * operation settings, binding by code, the verify codes of the forgotten-card flow and of social
 * sign-up, sign-up itself, the password, and the member's sign-up settings. The member's cards are the
 * api part's (ApiStore.cards).
 */
public final class CardsRoutes {
    static final int MAX_CODES = 3;
    static final long CODE_LIFETIME_MS = 5 * 60 * 1000;

    /** A verify code sent to a phone, and when. */
    public static final class VerifyCode {
        public final String code;
        public long issuedAt;

        VerifyCode(String code, long issuedAt) {
            this.code = code;
            this.issuedAt = issuedAt;
        }
    }

    /** The cards part of the store: verify codes, sign-up and the member's sign-up settings. */
    public static final class CardsStore {
        final ApiStore api;
        public final String memberPhone;
        /** The member cards' stored values by card code, the same ones the member's wallet holds (WalletRoutes). */
        public final Map<String, WalletRoutes.StoredValue> walletAmounts =
                new LinkedHashMap<>(Map.of("C0001", new WalletRoutes.StoredValue("sv-C0001", "C0001", "Gold card", "C0001", 500)));
        public final Set<String> socialTokens = new TreeSet<>(List.of("fb-token-1", "line-token-1"));
        public final Map<String, VerifyCode> codes = new LinkedHashMap<>();
        public final Map<String, Integer> codesSent = new LinkedHashMap<>();
        public final Set<String> sentToCart = new TreeSet<>();
        /** The members' ids by phone, and the phone each social sign-in's token signs up. */
        public final Map<String, Integer> memberIds = new LinkedHashMap<>();
        final Map<String, String> tokenPhones = new LinkedHashMap<>();
        /** Each member's data by id. */
        final Map<String, MemberRoutes.Member> members = new LinkedHashMap<>();
        /** The phantoms: members signed up through LINE or Facebook who have not saved the sign-up settings; and the member signed in. */
        public final Set<Integer> phantoms = new TreeSet<>();
        public int signedIn;
        public boolean vipItemsEnabled = true;
        public boolean openCardPresent = true;
        public int bindSuffixLength = 4;
        private int issued;

        CardsStore(ApiStore api, MemberRoutes.Member member) {
            this.api = api;
            memberPhone = api.cellPhone;
            memberIds.put(memberPhone, api.memberId);
            members.put(String.valueOf(api.memberId), member);
            signedIn = api.memberId;
        }

        /** A new phone becomes a new member's, with an id of its own, a phantom until the sign-up settings are saved. */
        void join(String phone) {
            if (!memberIds.containsKey(phone)) {
                memberIds.put(phone, api.memberId + memberIds.size());
                members.put(String.valueOf(memberIds.get(phone)), new MemberRoutes.Member(phone));
                phantoms.add(memberIds.get(phone));
            }
        }

        /** The id of the member that the token signed up, or null. */
        Integer memberOf(String token) {
            return memberIds.get(tokenPhones.get(token));
        }

        boolean isMember(String memberId) {
            return members.containsKey(memberId);
        }

        /** A known token, or one that the LINE and Facebook sign-in stand-ins hand out (provider and a UUID). */
        boolean signedIn(String token) {
            return token != null && (socialTokens.contains(token) || token.matches("(fb|line)-[0-9a-f]{8}(-[0-9a-f]{4}){3}-[0-9a-f]{12}"));
        }

        ApiStore.Card card(String code) {
            return api.card(code);
        }

        List<ApiStore.Card> cards() {
            return api.cards;
        }

        public List<String> boundCodes() {
            return api.cards.stream().filter(c -> c.bound).map(c -> c.membershipCardCode).collect(Collectors.toList());
        }

        public int point(String code) {
            return card(code).point;
        }

        public void setPoint(String code, int point) {
            card(code).point = point;
        }

        public boolean isDefault(String code) {
            return card(code).isDefault;
        }

        public void unbind(String code) {
            card(code).bound = false;
        }

        public String password() {
            return api.password;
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
            return Routes.SUCCESS;
        }
    }

    private CardsRoutes() {
    }

    public static CardsStore part(ShopStore store) {
        ApiStore api = store.part(ApiStore.class, ApiStore::new);
        MemberRoutes.Member member = MemberRoutes.member(store);
        return store.part(CardsStore.class, () -> new CardsStore(api, member));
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
        route(server, "GET", "api/web/getMembershipCardMeta", (r, s) -> Routes.ok(List.of(
                entry("Id", 1, "Title", "Gold card", "ImageUrl", ""), entry("Id", 2, "Title", "Store card", "ImageUrl", ""))));
        route(server, "POST", "api/web/getMembershipCardsDetail", (r, s) -> {
            List<Object> details = new ArrayList<>();
            JsonParser.parseString(r.body).getAsJsonObject().getAsJsonArray("Codes").forEach(code -> {
                ApiStore.Card c = s.card(code.getAsString());
                if (c != null && c.bound) {
                    details.add(entry("Code", c.membershipCardCode, "Point", c.point, "PointsToDollars",
                            BigDecimal.valueOf(c.point).divide(BigDecimal.TEN), "WalletAmount",
                            s.walletAmounts.containsKey(c.membershipCardCode) ? s.walletAmounts.get(c.membershipCardCode).amount : 0));
                }
            });
            return Routes.ok(details);
        });
        route(server, "GET", "api/web/getMembershipCardOperationSettings", (r, s) -> Routes.ok(List.of(
                entry("OperationType", "Binding", "IsEnabled", true, "ValidateRule", "SuffixMembershipCardCode",
                        "ValidateRuleValue", String.valueOf(s.bindSuffixLength),
                        "Hint", "Enter the last " + s.bindSuffixLength + " characters of your card number.", "IsPointsTransfer", true,
                        "CustomColumns", List.of(entry("ColumnName", "Member", "Value", s.members.get(String.valueOf(s.signedIn)).fullName()))),
                entry("OperationType", "Remove", "IsEnabled", true, "IsPointsTransfer", true),
                entry("OperationType", "SetDefaultCard", "IsEnabled", true),
                entry("OperationType", "TransferPoint", "IsEnabled", true))));
        route(server, "GET", "api/web/getVIPMemberDisplaySettings", (r, s) -> Routes.ok(entry(
                "IsShowLoyaltyPointInfo", true, "IsShowPointsToDollars", true, "IsEnableStoredValue", true)));
        route(server, "GET", "api/web/getMemberCardPrivacyPolicy", (r, s) -> Routes.ok("Your card data is kept for your membership only."));
        route(server, "GET", "api/web/getShopInformation", (r, s) -> Routes.ok(entry("CustomerServiceList",
                List.of(entry("Type", "Email", "Name", "service@shop.example"), entry("Type", "Phone", "Name", "02-2345-6789")))));
        route(server, "POST", "api/web/bindMemberCard", (r, s) -> {
            String typed = field(r, "CardNumber");
            ApiStore.Card card = typed.length() != s.bindSuffixLength ? null : s.cards().stream()
                    .filter(c -> !c.bound && c.membershipCardCode.endsWith(typed)).findFirst().orElse(null);
            if (card == null) {
                return code("API0002", "No card with this number can be bound.");
            }
            card.bound = true;
            Map<String, Object> answer = code(Routes.SUCCESS, null);
            answer.put("Data", entry("MembershipCardCode", card.membershipCardCode));
            return answer;
        });
    }

    private static void forgotten(StandInServer server) {
        route(server, "POST", "api/web/sendForgottenMembershipCardSMS", (r, s) ->
                code(s.issue(s.memberPhone, System.currentTimeMillis()) != null ? Routes.SUCCESS : "API0002", null));
        route(server, "POST", "api/web/sendVerifyCodeByVoice", (r, s) ->
                code(s.issue(s.memberPhone, System.currentTimeMillis()) != null ? Routes.SUCCESS : "API0002", null));
        route(server, "POST", "api/web/verifyForgottenMembershipCardCode", (r, s) ->
                code(s.check(s.memberPhone, r.param("verifyCode"), System.currentTimeMillis()), null));
    }

    private static void signUp(StandInServer server) {
        route(server, "POST", "api/login/checkPhoneNumber", (r, s) -> {
            String phone = r.param("cellPhone");
            if (phone == null || !phone.matches("09\\d{8}")) {
                return code("API3703", "Please enter a mobile number like 0912345678.");
            }
            return s.memberIds.containsKey(phone) ? code("API3702", "This number is already a member's.") : code("API3701", null);
        });
        route(server, "POST", "api/login/createFacebookMemberRegisterRequest", (r, s) -> {
            String phone = r.param("cellPhone");
            if (!s.signedIn(r.param("accessToken"))) {
                return code("API3001", "Please sign in again.");
            }
            s.tokenPhones.put(r.param("accessToken"), phone);
            if (s.memberIds.containsKey(phone)) {
                return code("API3114", null);
            }
            return s.issue(phone, System.currentTimeMillis()) != null ? code("API3113", null) : code("API3119", "Too many codes today.");
        });
        route(server, "POST", "api/login/createLineMemberRegisterRequest", (r, s) -> {
            String phone = r.param("cellPhone");
            String invitation = r.param("invitationCode");
            if (!s.signedIn(r.param("accessToken"))) {
                return code("API3001", "Please sign in again.");
            }
            s.tokenPhones.put(r.param("accessToken"), phone);
            if (s.memberIds.containsKey(phone)) {
                return code("API3315", null);
            }
            if (invitation != null && !invitation.isEmpty() && s.api.promoCode(invitation) == null) {
                return code("API3313", "The invitation code is not valid.");
            }
            s.join(phone);
            return code("API3311", null);
        });
        Handle resend = (r, s) -> s.issue(r.param("cellPhone"), System.currentTimeMillis()) != null
                ? code(Routes.SUCCESS, "The code is sent.") : code("API0002", "Too many codes today.");
        route(server, "POST", "api/login/resendVerifyCode", resend);
        route(server, "POST", "api/login/resendVerifyCodeUseVoice", resend);
        Handle confirm = (r, s) -> {
            String phone = r.param("cellPhone");
            String result = s.check(phone, r.param("verifyCode"), System.currentTimeMillis());
            if (!result.equals(Routes.SUCCESS)) {
                return code(result, result.equals("API0003") ? "The code has expired." : "The code is wrong.");
            }
            s.join(phone);
            return code(Routes.SUCCESS, "Signed up.");
        };
        route(server, "POST", "api/login/confirmFacebookMemberVerifyCode", confirm);
        route(server, "POST", "api/login/confirmLineMemberVerifyCode", confirm);
        route(server, "POST", "api/login/confirmThirdpartyMemberVerifyCode", confirm);
        route(server, "POST", "api/login/confirmTorlaNixMemberVerifyCode", confirm);
        route(server, "POST", "api/login/changeMemberPassword", (r, s) -> {
            if (!s.password().equals(r.param("oldPassword"))) {
                return code("API0002", "The current password is wrong.");
            }
            String next = r.param("newPassword");
            if (next == null || next.length() < 8) {
                return code("API0002", "The new password needs 8 characters or more.");
            }
            s.api.password = next;
            return code(Routes.SUCCESS, "Your password is changed.");
        });
    }

    private static void settings(StandInServer server) {
        route(server, "GET", "api/web/getIsPhantomMember", (r, s) -> {
            boolean phantom = s.phantoms.contains(s.signedIn);
            Map<String, Object> answer = Routes.ok(phantom);
            answer.put("Message", phantom ? "Please fill in your member details." : null);
            return answer;
        });
        route(server, "GET", "api/web/getRegistrationSettingToggle", (r, s) ->
                s.isMember(r.param("memberId")) ? Routes.ok(s.vipItemsEnabled) : code("API0002", "No such member."));
        route(server, "GET", "api/web/getVIPMemberItemForRegistrationSetting", (r, s) -> {
            if (!s.isMember(r.param("memberId"))) {
                return code("API0002", "No such member.");
            }
            MemberRoutes.Member member = s.members.get(r.param("memberId"));
            return entry("ReturnCode", Routes.SUCCESS, "Datum", entry("Members", List.of(
                    entry("ColumnName", "Name", "Value", member.fullName()),
                    entry("ColumnName", "Birthday", "Value", member.profile.getOrDefault("Birthday", "")))));
        });
        // The sign-up settings' Done asks this, which saves them: the member signed in is a phantom no more.
        route(server, "GET", "api/web/getOpenCardPresentStatus", (r, s) -> {
            s.phantoms.remove(s.signedIn);
            return entry("ReturnCode", Routes.SUCCESS, "Message", "Success", "Data", entry("EnablePresentBtn", s.openCardPresent));
        });
        route(server, "POST", "api/web/getSendToCart", (r, s) -> {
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
