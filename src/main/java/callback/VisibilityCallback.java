package callback;

/** Told when a view is shown and hidden. */
public interface VisibilityCallback {
    void onShown();

    void onHidden();
}
