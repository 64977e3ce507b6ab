/*
 * Holds one custom-info row's root layout and its title and value text views, all supplied by the
 * caller. getRoot returns the root as a plain View.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The views of one custom-info row: a title and its value. */
public final class ItemMemberCustomInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView value;

    /**
     * Nothing is looked up here; the caller finds both text views in the row first.
     */
    public ItemMemberCustomInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull TextView value) {
        this.rootView = rootView;
        this.title = title;
        this.value = value;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
