/*
 * Holds the views of a sale-page list screen: a RecyclerView, an empty-state view, a progress bar,
 * a hint text and a drag overlay, all under a ConstraintLayout. The caller finds each view and
 * passes it to the constructor, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.px.salepagelist.RecyclerViewDragOverlay;
import com.torlanix.views.TorlanixEmptyView;

public final class SalePageListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerViewDragOverlay dragOverlay;

  @NonNull
  public final TorlanixEmptyView emptyView;

  @NonNull
  public final TextView hint;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar pb;

  /**
   * Argument order is list, emptyView, pb, hint, dragOverlay, which differs from the field order.
   * Passing views by field order would put a view in the wrong slot.
   */
  public SalePageListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull TorlanixEmptyView emptyView, @NonNull ProgressBar pb, @NonNull TextView hint,
      @NonNull RecyclerViewDragOverlay dragOverlay) {
    this.rootView = rootView;
    this.dragOverlay = dragOverlay;
    this.emptyView = emptyView;
    this.hint = hint;
    this.list = list;
    this.pb = pb;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
