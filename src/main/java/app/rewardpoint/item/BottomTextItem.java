package app.rewardpoint.item;

/** The member's points, spelled out below the card once they pass its 50 stamps. */
public class BottomTextItem implements AdapterItem {
    public final int points;

    public BottomTextItem(int points) {
        this.points = points;
    }

    @Override
    public int getType() {
        return 2;
    }
}
