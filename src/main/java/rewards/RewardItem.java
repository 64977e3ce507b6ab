package rewards;

/** A row of the gift list: 0 the header, 1 a gift. */
public interface RewardItem {
    int getType();
}
