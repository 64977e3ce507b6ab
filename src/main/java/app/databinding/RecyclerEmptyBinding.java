/*
 * Pairs a RecyclerView with an empty-state view under a RelativeLayout root. The caller finds both
 * views and passes them to the constructor, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.views.TorlanixEmptyView;

public final class RecyclerEmptyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TorlanixEmptyView emptyView;

  @NonNull
  public final RecyclerView list;

  /**
   * The argument order is list then emptyView, the reverse of the field declarations, so callers
   * must follow this signature.
   */
  public RecyclerEmptyBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView list,
      @NonNull TorlanixEmptyView emptyView) {
    this.rootView = rootView;
    this.list = list;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
