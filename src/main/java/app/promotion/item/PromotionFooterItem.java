/*
 * Wraps a promotion detail as a list entry of type 5, holding the same data as the card item.
 */
package app.promotion.item;

import com.torlanix.data.model.promotion.v2.PromotionV2Detail;

public class PromotionFooterItem implements ItemType<PromotionV2Detail> {

    public PromotionV2Detail detail;

    public PromotionFooterItem(PromotionV2Detail detail) {
        this.detail = detail;
    }

    @Override
    public int getType() {
        return 5;
    }
}
