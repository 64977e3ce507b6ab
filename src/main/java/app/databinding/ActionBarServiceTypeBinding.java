/*
 * Holds typed references to the views of the action-bar layout named by
 * LayoutIds.actionbar_retail_store_service_type. The static inflate method builds that layout,
 * looks up the logo, title and triangle-down children by id, and constructs the binding only when
 * all three are found. getRoot then returns the top-level layout, which the caller must attach to
 * a parent itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanix.base.views.custom.IconTextView;

import app.main.LayoutIds;
import app.main.ViewIds;

public final class ActionBarServiceTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView title;

  @NonNull
  public final IconTextView triangleDown;

  public ActionBarServiceTypeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logo,
      @NonNull TextView title, @NonNull IconTextView triangleDown) {
    this.rootView = rootView;
    this.logo = logo;
    this.title = title;
    this.triangleDown = triangleDown;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarServiceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false builds a detached tree, so the root gets no layout
    // params from a parent until the caller adds it somewhere.
    View root = inflater.inflate(LayoutIds.actionbar_retail_store_service_type, null, false);

    int id;
    // Each lookup stores its id in id before searching, so a break out of this labeled block
    // leaves id holding the first view that came back null.
    missingId: {
      id = ViewIds.logo;
      ImageView logo = ViewBindings.findChildViewById(root, id);
      if (logo == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.triangle_down;
      IconTextView triangleDown = ViewBindings.findChildViewById(root, id);
      if (triangleDown == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here instead of returning a binding.
      return new ActionBarServiceTypeBinding((ConstraintLayout) root, logo, title, triangleDown);
    }
    // Reached only through a break; the resource name turns the numeric id into readable text for
    // the exception message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
