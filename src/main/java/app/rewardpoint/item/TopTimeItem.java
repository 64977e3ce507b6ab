package app.rewardpoint.item;

/** The activity period and the exchange deadline, shown above the stamp card. */
public class TopTimeItem implements AdapterItem {
    public final String startTime;
    public final String exchangeTime;

    public TopTimeItem(String startTime, String exchangeTime) {
        this.startTime = startTime;
        this.exchangeTime = exchangeTime;
    }

    @Override
    public int getType() {
        return 0;
    }
}
