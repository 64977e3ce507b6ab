/*
 * Sorts free gifts: ones not sold out come before sold-out ones, each group by ascending
 * TotalPrice; the constructor ignores its adapter.
 */
package promotion;

import com.torlanix.data.model.promotion.FreeGift;

import java.util.Comparator;

/** Gifts still to be had first, then by value. */
public final class FreeGiftComparator implements Comparator<FreeGift> {
    public FreeGiftComparator(FreeGiftAdapter adapter) {
    }

    @Override
    public int compare(FreeGift a, FreeGift b) {
        if (a.IsSoldOut != b.IsSoldOut) {
            return a.IsSoldOut ? 1 : -1;
        }
        // When both gifts share the same sold-out state, price alone decides.
        return a.TotalPrice.compareTo(b.TotalPrice);
    }
}
