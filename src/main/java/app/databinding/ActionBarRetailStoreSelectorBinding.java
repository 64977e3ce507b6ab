/*
 * View binding for the retail store selector action bar. It holds the constraint layout root and
 * its shop logo image, and returns that root from getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActionBarRetailStoreSelectorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView shopLogo;

    public ActionBarRetailStoreSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView shopLogo) {
        this.rootView = rootView;
        this.shopLogo = shopLogo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
