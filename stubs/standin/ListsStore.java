package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The "lists" part of the stand-in's shop: what product lists and cards show of the api part's sale pages
 * (smart tags, brand, SKUs with their stock, favourite counts), seeded with a little data.
 */
final class ListsStore {
    static final class Sku {
        long skuId;
        String name;
        int stock;

        Sku(long skuId, String name, int stock) {
            this.skuId = skuId;
            this.name = name;
            this.stock = stock;
        }
    }

    static final class Page {
        final List<String> tags = new ArrayList<>();
        final List<Sku> skus = new ArrayList<>();
        String brand;
        int suggestPrice;
        boolean notStarted;
        int favoriteCount;
    }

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

    final Map<Integer, Page> pages = new LinkedHashMap<>();
    final Map<Integer, String> brands = new LinkedHashMap<>();
    final Map<Integer, String> campaigns = new LinkedHashMap<>();
    final List<Gift> gifts = new ArrayList<>();
    /** Back-in-stock alerts by member code, each "salePageId/skuId"; and each member's alert email. */
    final Map<String, List<String>> alerts = new LinkedHashMap<>();
    final Map<String, String> alertEmails = new LinkedHashMap<>();

    ListsStore(ApiStore api) {
        for (ApiStore.SalePage p : api.salePages) {
            pages.put(p.salePageId, new Page());
        }
        brands.put(1, "Hill Farm");
        brands.put(2, "Roastery");
        brands.put(3, "Sun Fruit");
        List<String> many = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            many.add("104/" + (20000 + i));
        }
        alerts.put("100", many);
        alertEmails.put("100", "busy@example.com");
        campaigns.put(1, "Summer points");
        campaigns.put(2, "Member week");
        gifts.add(new Gift(11, 1, "Tea cup", 40));
        gifts.add(new Gift(12, 1, "Tote bag", 80));
        gifts.add(new Gift(21, 2, "Gift card", 200));
        page(101, "Hill Farm", 40, 12, Arrays.asList("Tea", "Drinks"), new Sku(9101, "500 ml", 10));
        page(102, "Roastery", 50, 30, Arrays.asList("Coffee", "Drinks"), new Sku(9102, "250 g", 0));
        page(103, "Hill Farm", 0, 5, Arrays.asList("Snacks"), new Sku(9103, "Box", 5));
        page(104, "Sun Fruit", 150, 8, Arrays.asList("Snacks", "Fruit"), new Sku(9104, "Small", 3), new Sku(9105, "Large", 4));
    }

    private void page(int id, String brand, int suggestPrice, int favorites, List<String> tags, Sku... skus) {
        Page page = pages.computeIfAbsent(id, key -> new Page());
        page.brand = brand;
        page.suggestPrice = suggestPrice;
        page.favoriteCount = favorites;
        page.tags.addAll(tags);
        page.skus.addAll(Arrays.asList(skus));
    }

    Sku sku(long skuId) {
        return pages.values().stream().flatMap(p -> p.skus.stream()).filter(s -> s.skuId == skuId).findFirst().orElse(null);
    }

    boolean soldOut(int salePageId) {
        Page page = pages.get(salePageId);
        return page == null || page.skus.stream().allMatch(s -> s.stock <= 0);
    }
}
