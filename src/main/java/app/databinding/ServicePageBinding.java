/*
 * Binds a service page built around a ConstraintLayout root and exposes only its
 * ServiceDropDownView. The constructor takes all ten page views from the caller, and getRoot
 * returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torlanix.base.views.custom.IconTextView;
import com.torlanix.base.views.custom.ScrimView;
import com.torlanix.px.service.ServiceDropDownView;

public final class ServicePageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ServiceDropDownView serviceDropDown;

  /**
   * serviceDropDown is the eighth argument, between scrim and tabs, so callers must keep this
   * exact order.
   */
  public ServicePageBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout container,
      @NonNull View dropDownBg, @NonNull RecyclerView dropDownList,
      @NonNull ConstraintLayout dropDownTitle, @NonNull IconTextView dropDownTitleIcon,
      @NonNull ScrimView scrim, @NonNull ServiceDropDownView serviceDropDown,
      @NonNull TabLayout tabs, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.serviceDropDown = serviceDropDown;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
