package standin;

import java.util.LinkedHashMap;
import java.util.Map;

/** The stand-in server's endpoints, one group per part of the app, and the answer envelope they share. */
final class Routes {
    static final String SUCCESS = "API0001";
    static final String UNKNOWN = "API0002";

    private Routes() {
    }

    static void register(StandInServer server) {
        StartupRoutes.register(server);
        ApiRoutes.register(server);
        CouponRoutes.register(server);
        MemberRoutes.register(server);
        WalletRoutes.register(server);
        ProductRoutes.register(server);
        CardsRoutes.register(server);
        CmsRoutes.register(server);
        CartRoutes.register(server);
        ListsRoutes.register(server);
        ShophomeRoutes.register(server);
        ObserverRoutes.register(server);
    }

    /** A successful answer carrying data. */
    static Map<String, Object> ok(Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("ReturnCode", SUCCESS);
        map.put("Data", data);
        map.put("Message", null);
        return map;
    }

    /** The answer for an id the store does not know. */
    static Map<String, Object> error(String code, String message) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("ReturnCode", code);
        map.put("Data", null);
        map.put("Message", message);
        return map;
    }

    static Map<String, Object> unknownShop() {
        return error(UNKNOWN, "unknown shop");
    }
}
