/*
 * Two fixed integer resource ids that other code refers to by name.
 */
package res;

public final class RankResourceIds {
    public static final int rank_icons = 2130903046;
    public static final int exo_controls_playback_speeds = 2130903044;
}
