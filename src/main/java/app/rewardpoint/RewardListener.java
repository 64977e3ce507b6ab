/*
 * Declares one callback, onRewardUpdated, which takes no arguments and returns nothing.
 */
package app.rewardpoint;

public interface RewardListener {

    void onRewardUpdated();
}
