/*
 * A list entry with no data that always reports type 7.
 */
package app.promotion.item;

public class PromotionEmptyItem implements ItemType {
    @Override
    public int getType() {
        return 7;
    }
}
