/*
 * Wraps a promotion detail as a list entry of type 1, the same data the card and footer items
 * carry.
 */
package app.promotion.item;

import com.torlanix.data.model.promotion.v2.PromotionV2Detail;

public class PromotionHeaderItem implements ItemType<PromotionV2Detail> {
    public PromotionV2Detail detail;
    public PromotionHeaderItem(PromotionV2Detail detail) {
        this.detail = detail;
    }

    @Override
    public int getType() {
        return 1;
    }
}
