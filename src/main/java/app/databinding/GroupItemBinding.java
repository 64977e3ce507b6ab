/*
 * Holds references to a group row's root layout, its constraint Group, a content layout and an
 * info text. It has no bind or inflate method, so the caller looks up every view and passes it to
 * the constructor. getRoot returns the root given there.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

public final class GroupItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * As a ConstraintLayout Group, changing its visibility applies to every view it references, not
   * to one child.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView info;

  public GroupItemBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull IconTextView icon, @NonNull TextView name, @NonNull IconTextView arrow,
      @NonNull ConstraintLayout content, @NonNull TextView hint, @NonNull TextView info,
      @NonNull TextView label, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.group = group;
    this.content = content;
    this.info = info;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
