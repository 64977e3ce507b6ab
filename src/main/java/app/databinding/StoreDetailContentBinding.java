/*
 * Wraps the store detail content's root view and returns it from getRoot. It holds no child views,
 * so callers find any children themselves.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of the store-detail content section. */
public final class StoreDetailContentBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    public StoreDetailContentBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
