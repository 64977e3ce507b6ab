package app.rewardpoint.item;

/** A row of the stamp card list: 0 the activity times, 1 a point number, 2 the bottom text. */
public interface AdapterItem {
    int getType();
}
