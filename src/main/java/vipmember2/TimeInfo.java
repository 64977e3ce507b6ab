/*
 * Supplies start, end, current and server time values as longs.
 */
package vipmember2;

public interface TimeInfo {

    long getStartTime();
    long getEndTime();
    long getCurrentTime();
    long getServerTime();
}
