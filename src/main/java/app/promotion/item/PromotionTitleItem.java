/*
 * Carries a title string as a list entry of type 3.
 */
package app.promotion.item;

public class PromotionTitleItem implements ItemType<String> {
    public String title;

    public PromotionTitleItem(String title) {
        this.title = title;
    }

    @Override
    public int getType() {
        return 3;
    }
}
