package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The "shophome" endpoint group of the stand-in: the shop home's template layout (components and their
 * entries by AdCode, kept in {@link ShophomeStore}), its official recommendations, and the recommended sale
 * pages and hot-sale ranking taken from {@link ApiStore}'s sale pages (the fewest left in stock ranks first);
 * the member's store delivery order in progress that the home screen's reminder shows ({@link Delivery}); and
 * the sidebar: the shop's categories (from {@link ApiStore}, each with an "all" of its sale pages' count), its
 * activities and custom links, and its menu switches ({@link Sidebar}); the web pages of its official articles, videos
 * and albums.
 */
final class ShophomeRoutes {
    private ShophomeRoutes() {
    }

    /** The shop home's layout: component names with their AdCodes, and the entries of each AdCode. */
    static final class ShophomeStore {
        final List<String[]> components = new ArrayList<>();
        final Map<String, List<Map<String, Object>>> templates = new LinkedHashMap<>();
        final List<Map<String, Object>> infoModules = new ArrayList<>();

        ShophomeStore() {
            component("Banner", "B1", entry("Summer sale", "torlanix://SalePage/101"));
            component("SpBanner", "SB1", entry("New arrivals", "torlanix://SalePage/102"));
            component("SpThemeAAd", "TA1", entry("Everyday basics", "torlanix://SalePage/101"));
            component("SpThemeAPd", "TP1", entry("Cotton tee", "torlanix://SalePage/101"),
                    entry("Canvas tote", "torlanix://SalePage/102"), entry("Enamel mug", "torlanix://SalePage/103"));
            component("SpHotSpotAText", "HT1", entry("For the home", null));
            component("SpHotSpotAAd", "HA1", entry("Mugs", "torlanix://SalePage/103"), entry("Vouchers", "torlanix://SalePage/104"));
            components.add(new String[]{"HotSaleRank", null});
            components.add(new String[]{"SpRcmdCatOfficial", null});
            components.add(new String[]{"SpBlog", null});
            components.add(new String[]{"SpThemeBAd", "missing"});
            infoModules.add(Map.of("InfoModuleTypeDesc", "Article", "ModuleId", 7, "Title", "How we pick our cotton",
                    "PicUrl", "images/article7.png"));
        }

        private void component(String name, String adCode, Map<String, Object>... entries) {
            components.add(new String[]{name, adCode});
            templates.put(adCode, List.of(entries));
        }

        private static Map<String, Object> entry(String title, String link) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("Title", title);
            entry.put("PicUrl", "images/" + title.toLowerCase().replace(' ', '_') + ".png");
            entry.put("LinkUrl", link);
            return entry;
        }
    }

    /** The members' store delivery orders in progress: each order's code, texts and steps, and the step reached. */
    static final class Delivery {
        /** An order: its address, courier, customer-service line, link title and text, step names, and the step reached. */
        static final class Order {
            final String code;
            final String address;
            final String courier;
            final String serviceLine;
            final String linkTitle;
            final String linkText;
            final String[] steps;
            int reached;

            Order(String code, String address, String courier, String serviceLine, String linkTitle, String linkText,
                    int reached, String... steps) {
                this.code = code;
                this.address = address;
                this.courier = courier;
                this.serviceLine = serviceLine;
                this.linkTitle = linkTitle;
                this.linkText = linkText;
                this.reached = reached;
                this.steps = steps;
            }
        }

        final Map<Integer, Order> orders = new LinkedHashMap<>();
        final long placed = 1765850400000L;

        Delivery() {
            orders.put(2002, new Order("TG2412016", "1 Main Street", "Lin", "Questions? Ask customer service", "Track",
                    "Track on the map", 2, "Order placed", "Packed at the store", "On the way", "Delivered"));
        }

        Map<String, Object> order(int memberId) {
            Order o = orders.get(memberId);
            if (o == null) {
                return null;
            }
            int at = o.reached;
            List<Map<String, Object>> progress = new ArrayList<>();
            for (int i = 0; i < o.steps.length; i++) {
                Map<String, Object> step = new LinkedHashMap<>();
                step.put("MainMessage", o.steps[i]);
                step.put("SubMessage", i == at ? "Courier: " + o.courier : "");
                step.put("Time", i <= at ? "/Date(" + (placed + i * 1_800_000L) + "+0800)/" : null);
                step.put("Status", i < at ? "Done" : i == at ? "Current" : "Waiting");
                step.put("IsLatest", i == at);
                progress.add(step);
            }
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("OrderCode", o.code);
            order.put("StatusMessage", o.steps[at]);
            order.put("BannerMessage", o.serviceLine);
            order.put("DeliveryInfo", "Delivering to " + o.address);
            order.put("EstablishInfo", "Order " + o.code);
            order.put("ProcessStatus", (at + 1) + " of " + o.steps.length);
            order.put("Progress", progress);
            order.put("LinkTitle", o.linkTitle);
            order.put("LinkText", o.linkText);
            order.put("LinkUrl", "https://track.example/" + o.code);
            return order;
        }
    }

    /** The sidebar's menu switches (the referee row's among them), activities and custom links. */
    static final class Sidebar {
        boolean categoryMenu = true;
        boolean activityMenu = true;
        boolean customLinks = true;
        boolean referee = true;
        final Map<String, String> activities = new LinkedHashMap<>(Map.of("31", "Winter sale"));
        final Map<String, String> links = new LinkedHashMap<>(Map.of("Our blog", "https://blog.example/"));
    }

    static void register(StandInServer server) {
        server.route("GET", "/api/web/getSidebar", (r, store) -> {
            if (!String.valueOf(store.shopId).equals(r.param("shopId"))) {
                return Routes.unknownShop();
            }
            ApiStore api = store.part(ApiStore.class, ApiStore::new);
            Sidebar sidebar = store.part(Sidebar.class, Sidebar::new);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("Attributes", Map.of(
                    "CategoryMenuSwitch", Map.of("IsTurnOn", sidebar.categoryMenu),
                    "ActivityMenuSwitch", Map.of("IsTurnOn", sidebar.activityMenu),
                    "ActivityMenu", Map.of("Title", "Activities", "Caption", "Now on"),
                    "CustomLinkListMenuSwitch", Map.of("IsTurnOn", sidebar.customLinks),
                    "CustomLinkListMenu", Map.of("Title", Map.of("Text", "Links"), "CustomSideBarFirstLevel",
                            sidebar.links.entrySet().stream().map(e -> Map.of("Text", e.getKey(), "LinkUrl", e.getValue()))
                                    .collect(Collectors.toList()))));
            data.put("ActivityList", sidebar.activities.entrySet().stream()
                    .map(e -> Map.of("ActivityId", e.getKey(), "ActivityName", e.getValue())).collect(Collectors.toList()));
            data.put("Categories", api.categories.entrySet().stream().map(e -> {
                Map<String, Object> category = new LinkedHashMap<>();
                category.put("CategoryId", e.getKey());
                category.put("Name", e.getValue());
                category.put("Count", api.salePages.stream().filter(p -> p.categoryId == e.getKey()).count());
                category.put("ChildCount", 0);
                return category;
            }).collect(Collectors.toList()));
            data.put("IsReferee", sidebar.referee);
            return Routes.ok(data);
        });
        server.route("GET", "/api/telrinex/getDeliveryReminder", (r, store) -> {
            if (!String.valueOf(store.shopId).equals(r.param("shopId"))) {
                return Routes.unknownShop();
            }
            Delivery delivery = store.part(Delivery.class, Delivery::new);
            return Routes.ok(delivery.order(Integer.parseInt(r.param("memberId"))));
        });
        server.route("GET", "/api/cdn/getShopHome", (r, store) -> {
            if (!String.valueOf(store.shopId).equals(r.param("shopId"))) {
                return Routes.unknownShop();
            }
            ShophomeStore home = store.part(ShophomeStore.class, ShophomeStore::new);
            ApiStore api = store.part(ApiStore.class, ApiStore::new);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("Components", home.components.stream().map(c -> {
                Map<String, Object> component = new LinkedHashMap<>();
                component.put("ComponentName", c[0]);
                component.put("AdCode", c[1]);
                return component;
            }).collect(Collectors.toList()));
            data.put("TemplateData", home.templates);
            data.put("InfoModules", home.infoModules);
            data.put("RecommendSalePages", api.salePages.stream().map(p -> Map.of("SalePageId", p.salePageId,
                    "Title", p.title, "PicUrl", "images/sp" + p.salePageId + ".png", "Price", p.price)).collect(Collectors.toList()));
            data.put("HotSaleRank", api.salePages.stream()
                    .sorted(Comparator.comparingInt(p -> p.stock.values().stream().mapToInt(Integer::intValue).sum()))
                    .map(p -> Map.of("SalePageId", p.salePageId, "Title", p.title, "PicUrl", "images/sp" + p.salePageId + ".png",
                            "Price", p.price))
                    .collect(Collectors.toList()));
            return Routes.ok(data);
        });
        // The shop's web page of an official article, video or album: its title and picture.
        for (String type : List.of("Article", "Video", "Album")) {
            server.route("GET", "/web/" + type + "/{}", (r, store) -> store.part(ShophomeStore.class, ShophomeStore::new).infoModules.stream()
                    .filter(m -> type.equals(m.get("InfoModuleTypeDesc")) && r.pathParams.get(0).equals(String.valueOf(m.get("ModuleId"))))
                    .findFirst().<Object>map(m -> "<html><body><h1>" + m.get("Title") + "</h1><img src=\"" + m.get("PicUrl") + "\"></body></html>")
                    .orElse(Routes.error("API0404", "no such " + type)));
        }
    }
}
