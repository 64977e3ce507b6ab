/*
 * Orders item holders by the priority of the item each one wraps, through a single shared
 * instance.
 */
package vipmember2;

import java.util.Comparator;

public final class PriorityComparator implements Comparator {

    public static final PriorityComparator instance = new PriorityComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        int l = ((PrioritizedItems.Item) ((xn.ItemHolder) o1).item).getPriority();
        int r = ((PrioritizedItems.Item) ((xn.ItemHolder) o2).item).getPriority();
        // Sorts in ascending order: priorities 1 and 3 give -1, so lower values come first.
        // Elements of any other type make the casts throw ClassCastException.
        return l < r ? -1 : l == r ? 0 : 1;
    }
}
