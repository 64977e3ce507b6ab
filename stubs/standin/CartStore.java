/*
 * Holds the cart's state as plain mutable fields and lists, which the constructor fills with fixed
 * sample gifts, delivery options, addresses, payment types and opening hours per store. Each
 * lookup by id or name scans its list and returns null when nothing matches.
 */
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The "cart" part of the stand-in's shop: the cart's gifts, delivery options, chosen store and payment, the
 * member's addresses, the stores' opening hours and the payment methods, seeded with a little data.
 */
public final class CartStore {
    static final class Gift {
        String title;
        int sellingQty;

        Gift(String title, int sellingQty) {
            this.title = title;
            this.sellingQty = sellingQty;
        }
    }

    static final class DeliveryOption {
        int id;
        String deliveryType;
        String name;
        int fee;
        boolean isSelected;
    }

    static final class Address {
        long id;
        String fullAddress;
        String tag;
        String note;
    }

    static final class PayType {
        String payType;
        String displayName;
        boolean hasInterest;
        List<String> bankList;
        String description;
    }

    /** While set, the nearby-stock service answers Busy. */
    public boolean busy;
    int selectedStoreId = 201;
    String deliveryType = "HomeDelivery";
    long selectedAddressId;
    String payType;
    String cardLastFour;
    int giftThreshold = 50;
    /** The free gift chosen among cartGifts, or -1. */
    int chosenGift = -1;
    final Map<Integer, List<Gift>> gifts = new LinkedHashMap<>();
    final List<Gift> cartGifts = new ArrayList<>();
    final List<DeliveryOption> deliveryOptions = new ArrayList<>();
    final List<Address> addresses = new ArrayList<>();
    final List<PayType> payTypes = new ArrayList<>();
    /** Sale pages the member subscribes to; the cart preview lists them in a group of their own. */
    final List<Integer> subscriptions = new ArrayList<>(Arrays.asList(104));
    final Map<Integer, String[]> hours = new LinkedHashMap<>();

    public CartStore() {
        gifts.put(101, Arrays.asList(new Gift("Tea cup", 3), new Gift("Tea towel", 12)));
        gifts.put(102, Arrays.asList(new Gift("Coffee sample", 0)));
        cartGifts.add(new Gift("Tote bag", 5));
        cartGifts.add(new Gift("Umbrella", 2));
        deliveryOption(1, "HomeDelivery", "Home delivery", 60, true);
        deliveryOption(2, "HomeDelivery", "Express home delivery", 120, false);
        deliveryOption(3, "RetailStoreDelivery", "Store delivery", 0, true);
        address(9001, "12 Garden Rd, Taipei", "Home", "Ring twice");
        address(9002, "8 Office Blvd, Taipei", "Work", "");
        payType("CreditCardOnce", "Credit card, 0% for 3 months from NT$ 3000", false, Arrays.asList("First Bank", "Harbour Bank"), null);
        payType("CathayPay", "Card instalments, 6 months from NT$ 6000", true, Arrays.asList("Harbour Bank"), null);
        payType("ATM", "ATM transfer", false, new ArrayList<>(),
                "Pay within 3 days at any ATM. Questions: service@shop.example or https://shop.example/help");
        hours.put(201, new String[]{"10:00-22:00", "09:00-23:00"});
        hours.put(202, new String[]{"11:00-21:00", "11:00-22:00"});
        hours.put(203, new String[]{"10:00-21:30", "10:00-21:30"});
        hours.put(204, new String[]{"10:00-22:00", "10:00-22:00"});
    }

    DeliveryOption deliveryOption(int id) {
        return deliveryOptions.stream().filter(o -> o.id == id).findFirst().orElse(null);
    }

    Address address(long id) {
        return addresses.stream().filter(a -> a.id == id).findFirst().orElse(null);
    }

    PayType payType(String name) {
        return payTypes.stream().filter(p -> p.payType.equals(name)).findFirst().orElse(null);
    }

    private void deliveryOption(int id, String type, String name, int fee, boolean selected) {
        DeliveryOption o = new DeliveryOption();
        o.id = id;
        o.deliveryType = type;
        o.name = name;
        o.fee = fee;
        o.isSelected = selected;
        deliveryOptions.add(o);
    }

    private void address(long id, String fullAddress, String tag, String note) {
        Address a = new Address();
        a.id = id;
        a.fullAddress = fullAddress;
        a.tag = tag;
        a.note = note;
        addresses.add(a);
    }

    private void payType(String name, String displayName, boolean hasInterest, List<String> banks, String description) {
        PayType p = new PayType();
        p.payType = name;
        p.displayName = displayName;
        p.hasInterest = hasInterest;
        p.bankList = banks;
        p.description = description;
        payTypes.add(p);
    }
}
