package rewards;

/** A gift for points; exchangeAction runs when the member exchanges it, which needs canExchange. */
public class RewardGiftItem implements RewardItem {
    public final int id;
    public final String title;
    public final int point;
    public final String imageUrl;
    public final boolean canExchange;
    public Runnable exchangeAction;

    public RewardGiftItem(int id, String title, int point, String imageUrl, boolean canExchange) {
        this.id = id;
        this.title = title;
        this.point = point;
        this.imageUrl = imageUrl;
        this.canExchange = canExchange;
    }

    @Override
    public int getType() {
        return 1;
    }
}
