/*
 * Holds one nearby-stock row's views, passed in by the caller: the store name, a stock status
 * indicator with its title, and a choose-store button. getRoot returns the ConstraintLayout type,
 * so callers get the root's layout class without a cast.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The views of one nearby-stock row. */
public final class NearbyStockItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView chooseStoreBtn;
    /**
     * Typed as a plain View, so only generic changes such as background or visibility apply
     * without a cast.
     */
    @NonNull
    public final View currentStoreStockStatus;
    @NonNull
    public final TextView currentStoreStockStatusTitle;
    @NonNull
    public final TextView storeName;

    public NearbyStockItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView chooseStoreBtn,
                                  @NonNull View currentStoreStockStatus, @NonNull TextView currentStoreStockStatusTitle,
                                  @NonNull TextView storeName) {
        this.rootView = rootView;
        this.chooseStoreBtn = chooseStoreBtn;
        this.currentStoreStockStatus = currentStoreStockStatus;
        this.currentStoreStockStatusTitle = currentStoreStockStatusTitle;
        this.storeName = storeName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
