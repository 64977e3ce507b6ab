/*
 * Carries a plain text string as a list entry of type 8.
 */
package app.promotion.item;

public class PromotionTextItem implements ItemType {

    public String text;

    public PromotionTextItem(String text) {
        this.text = text;
    }

    @Override
    public int getType() {
        return 8;
    }
}
