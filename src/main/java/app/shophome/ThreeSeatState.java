/*
 * Records, in a SparseArray keyed by int, which of three seats a row item took, and converts seats
 * to and from ints.
 */
package app.shophome;

import android.util.SparseArray;

/** The seat (left, middle or right) each three-to-a-row position took. */
public class ThreeSeatState {
    public final SparseArray<ThreeSeatOption> options = new SparseArray<>();

    public enum ThreeSeatOption {
        ThreeLeftSeat, ThreeMiddleSeat, ThreeRightSeat, ThreeNoSeat;

        /**
         * 0, 1 and 2 give the three seats, any other value ThreeNoSeat; toInt maps back, with
         * ThreeNoSeat as -1.
         */
        public static ThreeSeatOption from(int value) {
            return value >= 0 && value < 3 ? values()[value] : ThreeNoSeat;
        }

        public int toInt() {
            return this == ThreeNoSeat ? -1 : ordinal();
        }
    }
}
