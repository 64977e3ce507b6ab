/*
 * Holds a title and a subtitle text under a ConstraintLayout root, all supplied by the caller;
 * getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

public final class TitleTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * subtitle comes first and title last, with the title icon between them, so the order differs
   * from the field names' reading order.
   */
  public TitleTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView subtitle,
      @NonNull IconTextView titleIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
