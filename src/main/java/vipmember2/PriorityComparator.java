package vipmember2;

import java.util.Comparator;

public final class PriorityComparator implements Comparator {

    public static final PriorityComparator instance = new PriorityComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        int l = ((PrioritizedItems.Item) ((xn.g_2) o1).a).getPriority();
        int r = ((PrioritizedItems.Item) ((xn.g_2) o2).a).getPriority();
        // Sorts lower priority first. Comparing instead of subtracting avoids int overflow.
        return l < r ? -1 : l == r ? 0 : 1;
    }
}
