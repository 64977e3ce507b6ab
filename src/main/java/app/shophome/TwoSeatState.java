package app.shophome;

import android.util.SparseArray;

/** The seat (left or right) each two-to-a-row position took. */
public class TwoSeatState {
    public final SparseArray<TwoSeatOption> options = new SparseArray<>();

    public enum TwoSeatOption {
        TwoLeftSeat, TwoRightSeat, TwoNoSeat;

        public static TwoSeatOption from(int value) {
            return value == 0 ? TwoLeftSeat : value == 1 ? TwoRightSeat : TwoNoSeat;
        }
    }
}
