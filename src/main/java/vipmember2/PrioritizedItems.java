package vipmember2;

/** Items of the VIP member page shown in priority order (lower first). */
public final class PrioritizedItems {
    private PrioritizedItems() {
    }

    public interface Item {
        int getPriority();
    }
}
