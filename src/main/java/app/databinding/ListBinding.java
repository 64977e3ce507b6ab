/*
 * Holds typed references to a list screen's root ConstraintLayout, its empty-state text and its
 * RecyclerView, taking them ready-made from the constructor instead of looking them up.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView recyclerView;

    public ListBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull TextView emptyText,
        @NonNull ConstraintLayout listLayout,
        @NonNull RecyclerView recyclerView,
        @NonNull View headerView
    ) {
        this.rootLayout = rootLayout;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the same ConstraintLayout passed as rootLayout, which is the view to attach to a
     * parent or set as content.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
