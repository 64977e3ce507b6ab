package app.rewardpoint.item;

/** One stamp of the card: reached once the member has that many points, enabled when a gift needs it. */
public class RewardPointItem implements AdapterItem {
    public final int number;
    public final boolean reached;
    public final boolean enabled;
    public Runnable clickAction;

    public RewardPointItem(int number, boolean reached, boolean enabled) {
        this.number = number;
        this.reached = reached;
        this.enabled = enabled;
    }

    public boolean isReached() {
        return reached;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public int getType() {
        return 1;
    }
}
