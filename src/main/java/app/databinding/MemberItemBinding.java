/*
 * Binds a member list row made of an icon, title, subtitle, tag and navigation icon, plus a
 * promotion group. bind takes a view the caller has already inflated and checks nine required
 * children in a fixed order. It returns a binding only when each child is found and throws a
 * NullPointerException naming the first missing id otherwise. The constructor takes every checked
 * view, and getRoot returns the root layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanix.base.views.custom.IconTextView;

import app.main.ViewIds;

public final class MemberItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IconTextView icon;

  @NonNull
  public final IconTextView memberCommonItemNavIcon;

  @NonNull
  public final TextView memberCommonItemSubtitle;

  @NonNull
  public final TextView memberCommonItemTag;

  @NonNull
  public final TextView memberCommonItemTitle;

  /**
   * A constraint Group; setting its visibility affects every view it references as a unit.
   */
  @NonNull
  public final Group promotionMoreGroup;

  /**
   * Parameters map to fields by position: navIcon becomes memberCommonItemNavIcon, and subtitle,
   * tag and title fill the matching memberCommonItem fields.
   */
  public MemberItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ConstraintLayout root, @NonNull IconTextView icon,
      @NonNull IconTextView navIcon, @NonNull TextView subtitle, @NonNull TextView tag,
      @NonNull TextView title, @NonNull Group promotionGroup,
      @NonNull IconTextView promotionNavIcon, @NonNull TextView promotionTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.memberCommonItemNavIcon = navIcon;
    this.memberCommonItemSubtitle = subtitle;
    this.memberCommonItemTag = tag;
    this.memberCommonItemTitle = title;
    this.promotionMoreGroup = promotionGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookup order is divider, then the five member_common_item views, then promotion_more_group,
   * promotion_more_nav_icon and promotion_more_title, so the reported id is always the earliest
   * absent one in that sequence.
   */
  @NonNull
  public static MemberItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This cast happens after only the divider check, so a root that is not a ConstraintLayout
      // throws ClassCastException before any later id is looked up.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = ViewIds.member_common_item_icon;
      IconTextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.member_common_item_nav_icon;
      IconTextView memberCommonItemNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (memberCommonItemNavIcon == null) {
        break missingId;
      }

      id = ViewIds.member_common_item_subtitle;
      TextView memberCommonItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (memberCommonItemSubtitle == null) {
        break missingId;
      }

      id = ViewIds.member_common_item_tag;
      TextView memberCommonItemTag = ViewBindings.findChildViewById(rootView, id);
      if (memberCommonItemTag == null) {
        break missingId;
      }

      id = ViewIds.member_common_item_title;
      TextView memberCommonItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberCommonItemTitle == null) {
        break missingId;
      }

      id = ViewIds.promotion_more_group;
      // The Group is itself looked up by id like any other child.
      Group promotionMoreGroup = ViewBindings.findChildViewById(rootView, id);
      if (promotionMoreGroup == null) {
        break missingId;
      }

      id = ViewIds.promotion_more_nav_icon;
      IconTextView promotionMoreNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (promotionMoreNavIcon == null) {
        break missingId;
      }

      id = ViewIds.promotion_more_title;
      TextView promotionMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (promotionMoreTitle == null) {
        break missingId;
      }

      // rootView is cast again and passed both as rootView and as root, so those two constructor
      // arguments are the same object.
      return new MemberItemBinding((ConstraintLayout) rootView, divider, root, icon,
          memberCommonItemNavIcon, memberCommonItemSubtitle, memberCommonItemTag,
          memberCommonItemTitle, promotionMoreGroup, promotionMoreNavIcon, promotionMoreTitle);
    }
    // Reached only through a break; id still holds the lookup that failed, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
