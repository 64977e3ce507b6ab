/*
 * Registers /wallet/v1 handlers over a WalletStore kept as a ShopStore part and seeded with one
 * Active user, two cards, a 500 stored-value balance and pending trade T1001. Login maps a
 * multipass token to a user, creating a VerificationRequired one if unknown, and issues a fresh
 * session token that most user routes compare with the token parameter. Passcode checks in refused
 * count wrong tries toward RETRY_LIMIT, while a matching SMS code from sendCode yields a grant
 * that setPasscode accepts. Payments go through charge, which debits a stored-value balance or
 * just requires a known card, and each reply is built by answer.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the wallet's payment server (which can't be had): users by the member a multipass token names, sessions,
 * passcodes, credit cards, stored-value balances, SMS codes and trades, in a store part of their own.
 * A wrong passcode is refused, and a payment or top-up changes the balance. Answers are
 * {code, message, data}, code "Success" or an error name.
 */
public final class WalletRoutes {
    private static final String V1 = "/wallet/v1";
    private static final int RETRY_LIMIT = 5;
    private static final int RESTRICTED_MINUTES = 30;

    static final class Card {
        String uuid;
        String bank;
        String tag;
        boolean isDefault;
        boolean isExpired;
        List<String> cardNumber;
        String cardBrand;
        boolean hasInstalmentEntry;
    }

    static final class StoredValue {
        String uuid;
        String cardNumber;
        String imageUrl = "";
        boolean isDefault;
        String currency = "TWD";
        int amount;
        String title;
        List<Map<String, String>> connections = new ArrayList<>();

        /** A stored-value card, connected to the shop's member card of that code. */
        StoredValue(String uuid, String cardNumber, String title, String memberCard, int amount) {
            this.uuid = uuid;
            this.cardNumber = cardNumber;
            this.title = title;
            this.amount = amount;
            connections.add(Map.of("idType", "MembershipCard", "id", memberCard));
        }
    }

    public static final class User {
        String uuid;
        String clientId;
        String status;
        public String passcode;
        String session;
        public String smsCode;
        String grant;
        int attempts;
        int codeAttempts;
        long restrictedUntil;
        final List<Card> cards = new ArrayList<>();
        final List<StoredValue> storedValues = new ArrayList<>();
    }

    static final class Trade {
        String tradeId;
        String userId;
        String cardId;
        String code;
        int amount;
        String status = "Pending";
        String redirectUrl;
        String paidAt;
    }

    /** The wallet server's data, seeded with one active member and one open checkout. */
    public static final class WalletStore {
        final Map<String, User> byMultipass = new LinkedHashMap<>();
        final Map<String, Trade> trades = new LinkedHashMap<>();
        int next = 1;

        WalletStore() {
            User user = newUser("member-1", "Active");
            user.passcode = "135790";
            addCard(user, "Torla Bank", "Visa", "4242").isDefault = true;
            addCard(user, "Nix Savings", "MasterCard", "5454").hasInstalmentEntry = true;
            StoredValue value = new StoredValue("sv-1", "8800 0001", "Shop card", "mc-1", 500);
            value.isDefault = true;
            user.storedValues.add(value);
            Trade trade = new Trade();
            trade.tradeId = "T1001";
            trade.userId = user.uuid;
            trade.amount = 1280;
            trade.redirectUrl = "https://shop.example/checkout/T1001/done";
            trades.put(trade.tradeId, trade);
        }

        User newUser(String multipass, String status) {
            User user = new User();
            user.uuid = "u-" + next++;
            user.clientId = "c-" + user.uuid;
            user.status = status;
            byMultipass.put(multipass, user);
            return user;
        }

        Card addCard(User user, String bank, String brand, String last4) {
            Card card = new Card();
            card.uuid = "card-" + next++;
            card.bank = bank;
            card.cardBrand = brand;
            card.cardNumber = List.of("****", "****", "****", last4);
            card.isDefault = user.cards.isEmpty();
            user.cards.add(card);
            return card;
        }

        public User user(String uuid) {
            return byMultipass.values().stream().filter(u -> u.uuid.equals(uuid)).findFirst().orElse(null);
        }
    }

    private WalletRoutes() {
    }

    static Map<String, Object> answer(String code, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("message", "Success".equals(code) ? null : code);
        map.put("data", data);
        return map;
    }

    public static WalletStore store(ShopStore shop) {
        return shop.part(WalletStore.class, WalletStore::new);
    }

    /** The shop member ("client/member") that a multipass token of the shop login API names, else the token itself. */
    private static String member(ShopStore shop, String multipass) {
        ObserverRoutes.MultipassStore issued = shop.part(ObserverRoutes.MultipassStore.class, ObserverRoutes.MultipassStore::new);
        return issued.tokens.keySet().stream().filter(k -> multipass.startsWith(k.replace('/', '-') + "-")).findFirst().orElse(multipass);
    }

    /** The path's user if the request carries that user's session token. */
    private static User session(StandInServer.Request r, ShopStore shop) {
        User user = store(shop).user(r.pathParams.get(0));
        return user != null && user.session != null && user.session.equals(r.param("token")) ? user : null;
    }

    private static String key(StandInServer.Request r, String field) {
        Map<?, ?> body = r.json(Map.class);
        Object value = body == null ? null : body.get(field);
        if (value instanceof Map) {
            value = ((Map<?, ?>) value).get("key");
        }
        return value == null ? null : String.valueOf(value);
    }

    /** Checks a passcode, counting wrong tries; null when it is right. */
    private static Map<String, Object> refused(User user, String passcode) {
        if (user.passcode != null && user.passcode.equals(passcode)) {
            user.attempts = 0;
            return null;
        }
        user.attempts++;
        return answer(user.attempts >= RETRY_LIMIT ? "PasscodeLocked" : "PasscodeIncorrect",
                Map.of("retryLimit", RETRY_LIMIT, "attemptsCount", user.attempts));
    }

    private static boolean validPasscode(String passcode) {
        return passcode != null && passcode.matches("\\d{6}") && passcode.chars().distinct().count() > 1;
    }

    private static Map<String, Object> cards(User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cards", user.cards);
        data.put("storedValues", user.storedValues);
        data.put("banks", List.of(Map.of("name", "Torla Bank", "code", "torla"), Map.of("name", "Nix Savings", "code", "nix"),
                Map.of("name", "Garra Credit", "code", "garra")));
        return data;
    }

    private static Map<String, Object> status(Trade trade, User user) {
        Card card = user.cards.stream().filter(c -> c.uuid.equals(trade.cardId)).findFirst().orElse(null);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", trade.status);
        data.put("amount", trade.amount);
        data.put("currencyCode", "TWD");
        data.put("cardBrand", card == null ? null : card.cardBrand);
        data.put("cardNumber", card == null ? trade.cardId : card.cardNumber.get(3));
        data.put("expiryDate", trade.paidAt);
        return data;
    }

    /** Charges a trade to its card: a stored-value card pays from its balance, refused when it is short. */
    private static String charge(Trade trade, User user) {
        StoredValue value = user.storedValues.stream().filter(v -> v.uuid.equals(trade.cardId)).findFirst().orElse(null);
        if (value != null) {
            if (value.amount < trade.amount) {
                trade.status = "Fail";
                return "InsufficientBalance";
            }
            value.amount -= trade.amount;
        } else if (user.cards.stream().noneMatch(c -> c.uuid.equals(trade.cardId))) {
            return "CardNotFound";
        }
        trade.status = "Success";
        trade.paidAt = java.time.LocalDateTime.now().withNano(0).format(java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME);
        return "Success";
    }

    static void register(StandInServer server) {
        server.route("POST", V1 + "/login", (r, shop) -> {
            String multipass = r.param("multipass");
            if (multipass == null || multipass.isEmpty()) {
                return answer("TokenUnauthorized", null);
            }
            WalletStore store = store(shop);
            String member = member(shop, multipass);
            User user = store.byMultipass.get(member);
            if (user == null) {
                user = store.newUser(member, "VerificationRequired");
                // A shop member's wallet holds the stored values of the member's cards (one balance with the member card's).
                if (!member.equals(multipass)) {
                    CardsRoutes.CardsStore cards = CardsRoutes.part(shop);
                    for (String code : cards.boundCodes()) {
                        if (cards.walletAmounts.containsKey(code)) {
                            user.storedValues.add(cards.walletAmounts.get(code));
                        }
                    }
                }
            }
            user.session = UUID.randomUUID().toString();
            long remaining = user.restrictedUntil - System.currentTimeMillis();
            if ("Restricted".equals(user.status) && remaining <= 0) {
                user.status = "VerificationRequired";
                user.codeAttempts = 0;
            }
            Map<String, Object> walletUser = new LinkedHashMap<>(Map.of("uuid", user.uuid, "clientId", user.clientId, "status", user.status,
                    "hasPasscode", user.passcode != null));
            if ("Restricted".equals(user.status)) {
                walletUser.put("restriction", Map.of("remainingTime", ((remaining + 59_999) / 60_000) + " minutes"));
            }
            return answer("Success", Map.of("user", walletUser, "sessionToken", user.session));
        });
        server.route("GET", V1 + "/settings", (r, shop) -> answer("Success", Map.of(
                "passcode", Map.of("allowDuplicatedNumbers", false, "allowConsecutiveNumbers", true, "allowSameWithCellPhone", false,
                        "forbidSamePasscodeTimes", 3, "retryLimit", RETRY_LIMIT),
                "verificationCode", Map.of("characterNumbers", 6, "resendWindowSeconds", 60, "validDurationMinutes", 5,
                        "sendLimitPerDay", 5, "retryLimit", RETRY_LIMIT))));
        server.route("GET", V1 + "/users/{}/cards", (r, shop) -> {
            User user = session(r, shop);
            return user == null ? answer("TokenUnauthorized", null) : answer("Success", cards(user));
        });
        server.route("POST", V1 + "/users/{}/cards", (r, shop) -> {
            User user = session(r, shop);
            if (user == null) {
                return answer("TokenUnauthorized", null);
            }
            String bank = r.param("bank");
            store(shop).addCard(user, bank, "Visa", String.format("%04d", 1000 + user.cards.size()));
            return answer("Success", cards(user));
        });
        server.route("DELETE", V1 + "/users/{}/cards/{}", (r, shop) -> {
            User user = session(r, shop);
            if (user == null) {
                return answer("TokenUnauthorized", null);
            }
            return user.cards.removeIf(c -> c.uuid.equals(r.pathParams.get(1))) ? answer("Success", cards(user)) : answer("CardNotFound", null);
        });
        // One card is the default: making a card the default takes it from the others; an unknown card is refused.
        server.route("POST", V1 + "/users/{}/cards/{}/default", (r, shop) -> {
            User user = session(r, shop);
            if (user == null) {
                return answer("TokenUnauthorized", null);
            }
            Card card = user.cards.stream().filter(c -> c.uuid.equals(r.pathParams.get(1))).findFirst().orElse(null);
            if (card == null) {
                return answer("SetDefaultFail", null);
            }
            user.cards.forEach(c -> c.isDefault = c == card);
            return answer("Success", cards(user));
        });
        server.route("POST", V1 + "/users/{}/passcode/check", (r, shop) -> {
            User user = session(r, shop);
            if (user == null) {
                return answer("TokenUnauthorized", null);
            }
            Map<String, Object> refused = refused(user, key(r, "passcode"));
            return refused != null ? refused : answer("Success", Map.of("retryLimit", RETRY_LIMIT, "attemptsCount", 0));
        });
        server.route("POST", V1 + "/users/{}/payment-code", (r, shop) -> {
            User user = session(r, shop);
            if (user == null) {
                return answer("TokenUnauthorized", null);
            }
            Map<String, Object> refused = refused(user, key(r, "callback"));
            if (refused != null) {
                return refused;
            }
            WalletStore store = store(shop);
            Trade trade = new Trade();
            trade.tradeId = "T" + (2000 + store.next++);
            trade.userId = user.uuid;
            trade.cardId = r.param("card");
            trade.code = String.format("%016d", Math.abs(UUID.randomUUID().getMostSignificantBits()) % 10_000_000_000_000_000L);
            store.trades.put(trade.tradeId, trade);
            return answer("Success", Map.of("code", trade.code, "expiresInMillis", 60_000, "accent", trade.tradeId));
        });
        // The store's till scans a payment code and charges its card.
        server.route("POST", V1 + "/pos/charge", (r, shop) -> {
            WalletStore store = store(shop);
            Trade trade = store.trades.values().stream().filter(t -> r.param("code").equals(t.code)).findFirst().orElse(null);
            if (trade == null || !"Pending".equals(trade.status)) {
                return answer("QRCodeError", null);
            }
            trade.amount = Integer.parseInt(r.param("amount"));
            return answer(charge(trade, store.user(trade.userId)), trade.tradeId);
        });
        server.route("GET", V1 + "/users/{}/trade", (r, shop) -> {
            User user = session(r, shop);
            Trade trade = store(shop).trades.get(r.param("trade"));
            if (user == null) {
                return answer("TokenUnauthorized", null);
            }
            return trade == null || !trade.userId.equals(user.uuid) ? answer("TradeNotFound", null) : answer("Success", status(trade, user));
        });
        server.route("GET", V1 + "/users/{}/recommendations", (r, shop) -> {
            User user = session(r, shop);
            Trade trade = store(shop).trades.get(r.param("key"));
            if (user == null) {
                return answer("TokenUnauthorized", null);
            }
            return trade == null ? answer("TradeNotFound", null)
                    : answer("Success", Map.of("tradeId", trade.tradeId, "amount", trade.amount, "currency", "TWD", "status", trade.status));
        });
        server.route("POST", V1 + "/users/{}/trades/redirect", (r, shop) -> {
            User user = session(r, shop);
            Trade trade = store(shop).trades.get(String.valueOf(r.json(Map.class).get("code")));
            if (user == null) {
                return answer("TokenUnauthorized", null);
            }
            return trade == null ? answer("TradeNotFound", null) : answer("Success", trade.redirectUrl);
        });
        server.route("POST", V1 + "/users/{}/trades/{}/pay", (r, shop) -> {
            User user = session(r, shop);
            Trade trade = store(shop).trades.get(r.pathParams.get(1));
            if (user == null) {
                return answer("TokenUnauthorized", null);
            }
            if (trade == null || !"Pending".equals(trade.status)) {
                return answer("TradeNotFound", null);
            }
            trade.userId = user.uuid;
            trade.cardId = r.param("card");
            String code = charge(trade, user);
            return answer(code, status(trade, user));
        });
        server.route("POST", V1 + "/wallets/{}/accounts/{}/cards/{}/stored-value", (r, shop) -> {
            User user = store(shop).user(r.pathParams.get(0));
            if (user == null) {
                return answer("IllegalUser", null);
            }
            Map<String, Object> refused = refused(user, key(r, "callback"));
            if (refused != null) {
                return refused;
            }
            StoredValue value = user.storedValues.stream().filter(v -> v.uuid.equals(r.pathParams.get(2))).findFirst().orElse(null);
            if (value == null) {
                return answer("CardNotFound", null);
            }
            int amount = Integer.parseInt(String.valueOf(r.json(Map.class).get("payload")));
            value.amount += amount;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("status", "Success");
            data.put("tradeId", "S" + store(shop).next++);
            data.put("amount", value.amount);
            data.put("currency", value.currency);
            data.put("target", value.uuid);
            return answer("Success", data);
        });
        StandInServer.Handler sendCode = (r, shop) -> {
            User user = session(r, shop);
            if (user == null) {
                return answer("TokenUnauthorized", null);
            }
            user.smsCode = String.format("%06d", (store(shop).next++ * 7919) % 1_000_000);
            return answer("Success", 60);
        };
        server.route("POST", V1 + "/users/{}/verifications", sendCode);
        server.route("POST", V1 + "/users/{}/verifications/forget", sendCode);
        server.route("POST", V1 + "/users/{}/verifications/{}", (r, shop) -> {
            User user = store(shop).user(r.pathParams.get(0));
            if (user == null || "Restricted".equals(user.status)) {
                return answer(user == null ? "VerifyCodeInvalid" : "VerifiedCodeTempRestricted", null);
            }
            // Wrong codes up to the retry limit restrict the user for a while.
            if (user.smsCode == null || !user.smsCode.equals(r.pathParams.get(1))) {
                if (++user.codeAttempts < RETRY_LIMIT) {
                    return answer("VerifyCodeInvalid", null);
                }
                user.status = "Restricted";
                user.restrictedUntil = System.currentTimeMillis() + RESTRICTED_MINUTES * 60_000L;
                return answer("VerifiedCodeTempRestricted", null);
            }
            user.codeAttempts = 0;
            user.status = "Active";
            user.smsCode = null;
            user.grant = UUID.randomUUID().toString();
            return answer("Success", user.grant);
        });
        server.route("POST", V1 + "/passcode/check", (r, shop) -> setPasscode(r, shop, false));
        server.route("POST", V1 + "/passcode", (r, shop) -> setPasscode(r, shop, true));
        server.route("POST", V1 + "/users/{}/passcode/reset/check", (r, shop) -> {
            User user = session(r, shop);
            if (user == null) {
                return answer("TokenUnauthorized", null);
            }
            return validPasscode(key(r, "callback")) ? answer("Success", null) : answer("PasscodeInvalid", null);
        });
        server.route("POST", V1 + "/users/{}/passcode/reset", (r, shop) -> {
            User user = store(shop).user(r.pathParams.get(0));
            String passcode = key(r, "passcode");
            if (user == null || user.smsCode == null || !user.smsCode.equals(r.param("code"))) {
                return answer("VerifyCodeInvalid", null);
            }
            if (!passcode.equals(key(r, "callback"))) {
                return answer("PasscodeConfirmedIncorrect", null);
            }
            if (!validPasscode(passcode)) {
                return answer("PasscodeInvalid", null);
            }
            user.passcode = passcode;
            user.smsCode = null;
            user.attempts = 0;
            return answer("Success", null);
        });
    }

    /** Sets a passcode with a grant (from SMS verification) or the current passcode; check only validates. */
    private static Object setPasscode(StandInServer.Request r, ShopStore shop, boolean save) {
        User user = store(shop).byMultipass.values().stream().filter(u -> u.clientId.equals(r.param("client"))).findFirst().orElse(null);
        if (user == null || user.session == null || !user.session.equals(r.param("token"))) {
            return answer("TokenUnauthorized", null);
        }
        String grant = key(r, "callback");
        if (!(grant != null && (grant.equals(user.grant) || grant.equals(user.passcode)))) {
            return answer("GrantIncorrect", null);
        }
        String passcode = key(r, "passcode");
        if (!validPasscode(passcode)) {
            return answer("PasscodeInvalid", null);
        }
        if (save) {
            user.passcode = passcode;
            user.grant = null;
        }
        return answer("Success", Map.of("accessToken", user.session, "userToken", user.uuid));
    }
}
