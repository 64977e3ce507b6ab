package rewards;

/** The gift list's header; a tap runs clickAction. */
public class RewardTopItem implements RewardItem {
    public Runnable clickAction;

    @Override
    public int getType() {
        return 0;
    }
}
