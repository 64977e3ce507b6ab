/*
 * Registers three routes over per-shop state. The multipass route makes a new random token on each
 * call and keeps it by client id and member. The category route lists each sale page category
 * once, or, for a given parent, that category's brands with ids of category*1000+brandId. The
 * back-in-stock route joins a member's alerts with the sale pages and skips pages that are not
 * found.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The observer part's endpoints: the shop login API's multipass for the wallet (a new token each time a member asks)
 * and the PX list's categories (the sale pages' categories, each with its brands as sub-categories), and a member's
 * back-in-stock alerts with their products (the "lists" part's alerts and the product part's sale pages).
 */
final class ObserverRoutes {
    /** The multipass tokens issued, by client id and the member's own token. */
    static final class MultipassStore {
        final Map<String, String> tokens = new LinkedHashMap<>();
    }

    private ObserverRoutes() {
    }

    private static ListsStore lists(ShopStore store) {
        ProductRoutes.ProductStore product = ProductRoutes.part(store);
        return store.part(ListsStore.class, () -> new ListsStore(product));
    }

    static void register(StandInServer server) {
        server.route("POST", "/api/login/getMultiPassToken", (r, store) -> {
            String member = r.param("multipassToken");
            if (member == null || member.isEmpty() || "0".equals(member)) {
                return Routes.error(Routes.UNKNOWN, "not signed in");
            }
            MultipassStore tokens = store.part(MultipassStore.class, MultipassStore::new);
            String token = r.param("clientId") + "-" + member + "-" + UUID.randomUUID();
            tokens.tokens.put(r.param("clientId") + "/" + member, token);
            return Routes.ok(Map.of("Token", token));
        });
        server.route("GET", "/api/cdn/getShopCategoryList", (r, store) -> {
            int parentId = Integer.parseInt(r.param("parentId"));
            Map<Integer, Map<String, Object>> found = new LinkedHashMap<>();
            for (Map<String, Object> page : lists(store).pages.values()) {
                int category = (int) page.get("ShopCategoryId");
                if (parentId == 0) {
                    found.putIfAbsent(category, Map.of("Id", category, "Title", page.get("ShopCategoryText")));
                } else if (parentId == category && page.get("BrandId") != null) {
                    int id = category * 1000 + (int) page.get("BrandId");
                    found.putIfAbsent(id, Map.of("Id", id, "Title", page.get("BrandName")));
                }
            }
            List<Map<String, Object>> list = new ArrayList<>(found.values());
            return Routes.ok(list);
        });
        server.route("GET", "/api/web/getBackInStockList", (r, store) -> {
            ListsStore lists = lists(store);
            List<Map<String, Object>> products = new ArrayList<>();
            for (String alert : lists.alerts.getOrDefault(r.param("memberCode"), List.of())) {
                String[] ids = alert.split("/");
                Map<String, Object> page = lists.pages.get(Integer.parseInt(ids[0]));
                if (page == null) {
                    continue;
                }
                int skuId = Integer.parseInt(ids[1]);
                Map<String, Object> sku = ListsStore.skus(page).stream().filter(k -> k.get("SaleProductSKUId").equals(skuId)).findFirst().orElse(null);
                Map<String, Object> product = new LinkedHashMap<>();
                product.put("SalePageId", page.get("SalePageId"));
                product.put("SkuId", skuId);
                product.put("Title", page.get("Title"));
                product.put("SkuName", sku == null ? null : sku.get("PropertyNameSet"));
                product.put("Price", sku == null ? page.get("Price") : sku.get("Price"));
                product.put("SaleProductSuggestPrice", page.get("SuggestPrice"));
                product.put("IsUnavailable", sku == null || ListsStore.soldOut(page));
                products.add(product);
            }
            return Routes.ok(products);
        });
    }
}
