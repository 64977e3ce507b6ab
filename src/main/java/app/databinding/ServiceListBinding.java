/*
 * Holds references to a service list screen: a drop-down view, an image and a RecyclerView under a
 * ConstraintLayout root. The caller supplies every view through the constructor, including ones
 * not kept as fields, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.px.service.ServiceDropDownView;

public final class ServiceListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ServiceDropDownView serviceDropDown;

  /**
   * Positional order is rootView, empty view, serviceDropDown, image, pb, list, so list comes last
   * even though it is declared before serviceDropDown.
   */
  public ServiceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull contentblock.ContentBlockEmptyView contentBlockEmptyView,
      @NonNull ServiceDropDownView serviceDropDown, @NonNull ImageView image,
      @NonNull ProgressBar pb, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.image = image;
    this.list = list;
    this.serviceDropDown = serviceDropDown;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
