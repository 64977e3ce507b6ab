package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The "lists" part of the stand-in's shop: what product lists and cards show of the product part's sale pages
 * (smart tags and brands where the product part sets none, favourite counts), reward campaigns and gifts, and
 * back-in-stock alerts, seeded with a little data.
 */
final class ListsStore {
    static final class Gift {
        int id;
        int campaignId;
        String name;
        int point;

        Gift(int id, int campaignId, String name, int point) {
            this.id = id;
            this.campaignId = campaignId;
            this.name = name;
            this.point = point;
        }
    }

    final Map<Integer, Map<String, Object>> pages;
    final Map<Integer, Integer> favoriteCounts = new LinkedHashMap<>();
    final Map<Integer, String> campaigns = new LinkedHashMap<>();
    final List<Gift> gifts = new ArrayList<>();
    /** Back-in-stock alerts by member code, each "salePageId/skuId"; and each member's alert email. */
    final Map<String, List<String>> alerts = new LinkedHashMap<>();
    final Map<String, String> alertEmails = new LinkedHashMap<>();

    ListsStore(ProductRoutes.ProductStore product) {
        pages = product.salePages;
        tag(102, 8, "Torla Bags", "Summer", "Bags");
        tag(103, 7, "Torla Basics", "Kitchen");
        tag(104, 9, "Torla Cafe", "Cafe");
        favoriteCounts.put(101, 12);
        favoriteCounts.put(102, 3);
        List<String> many = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            many.add("103/" + (20000 + i));
        }
        alerts.put("100", many);
        alertEmails.put("100", "busy@example.com");
        campaigns.put(1, "Summer points");
        campaigns.put(2, "Member week");
        gifts.add(new Gift(11, 1, "Tea cup", 40));
        gifts.add(new Gift(12, 1, "Tote bag", 80));
        gifts.add(new Gift(21, 2, "Gift card", 200));
        // The sidebar's activity (ShophomeRoutes) opens this campaign.
        campaigns.put(31, "Winter sale");
        gifts.add(new Gift(311, 31, "Scarf", 50));
    }

    private void tag(int id, int brandId, String brand, String... tags) {
        Map<String, Object> page = pages.get(id);
        page.putIfAbsent("BrandId", brandId);
        // a brand the catalogue names already keeps the catalogue's name
        page.putIfAbsent("BrandName", pages.values().stream().filter(p -> page.get("BrandId").equals(p.get("BrandId")))
                .map(p -> p.get("BrandName")).filter(java.util.Objects::nonNull).findFirst().orElse(brand));
        page.putIfAbsent("SmartTagList", List.of(tags));
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> skus(Map<String, Object> page) {
        return (List<Map<String, Object>>) page.get("SKUPropertySetList");
    }

    @SuppressWarnings("unchecked")
    static List<String> tags(Map<String, Object> page) {
        return (List<String>) page.getOrDefault("SmartTagList", List.of());
    }

    static int price(Map<String, Object> page) {
        return (int) page.get("Price");
    }

    static boolean soldOut(Map<String, Object> page) {
        return "SoldOut".equals(page.get("StatusDef")) || skus(page).stream().allMatch(s -> (int) s.get("SellingQty") <= 0);
    }

    static String image(Map<String, Object> page) {
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> images = (List<Map<String, Object>>) page.get("ImageList");
        return images.isEmpty() ? "" : (String) images.get(0).get("PicUrl");
    }
}
