/*
 * Wraps one promotion detail as a list entry whose type, 4, differs from the other promotion
 * items.
 */
package app.promotion.item;

import com.torlanix.data.model.promotion.v2.PromotionV2Detail;

public class PromotionCardItem implements ItemType<PromotionV2Detail> {

    public PromotionV2Detail detail;

    public PromotionCardItem(PromotionV2Detail detail) {
        this.detail = detail;
    }

    @Override
    public int getType() {
        return 4;
    }
}
