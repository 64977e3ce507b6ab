/*
 * Holds a tabbed pager screen: a progress bar, a TabLayout and a ViewPager2 under a
 * ConstraintLayout. The caller supplies the views to the constructor, and getRoot returns the
 * root.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 pager;

  /**
   * The second argument is an error view that comes before pb, so tabs and pager are the fourth
   * and fifth positions.
   */
  public TabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull View listErrorView,
      @NonNull ProgressBar pb, @NonNull TabLayout tabs, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.pb = pb;
    this.tabs = tabs;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
