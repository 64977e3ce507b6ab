package cartview;

import android.content.Context;

import memberservice.SendToCartCallback;

/** The cart screen as the member service talks to it. */
public abstract class CartView implements SendToCartCallback {
    /** The activity showing the cart. */
    public interface Host {
        Context getBaseContext();

        String getString(int resId);

        void refreshCart();
    }

    public final Host activity;

    protected CartView(Host activity) {
        this.activity = activity;
    }

    public abstract void showMessage(String message);
}
