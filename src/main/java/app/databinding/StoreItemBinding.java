/*
 * Holds final references to the views of a store list item: title, subtitle, price, discount,
 * description, buy and cart texts, a thumbnail in a CardView, several IconTextViews and three
 * Groups. The constructor copies the given views into fields without searching or validating, so
 * the caller must supply every one in the declared order. getRoot returns the outer
 * ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

public final class StoreItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Group badgeGroup;

    @NonNull
    public final TextView itemTitleText;

    @NonNull
    public final TextView itemSubtitleText;

    /**
     * favoriteIcon and favoriteIconTwo are separate IconTextView fields, so code must update each
     * one, as changing one does not touch the other.
     */
    @NonNull
    public final IconTextView favoriteIcon;

    @NonNull
    public final TextView itemPriceText;

    @NonNull
    public final ImageView thumbImage;

    @NonNull
    public final IconTextView favoriteIconTwo;

    @NonNull
    public final CardView thumbCard;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final TextView discountText;

    /**
     * discountGroup, like badgeGroup and cartGroup, sets the visibility of the views it references
     * and overrides their own visibility whenever the group's visibility changes.
     */
    @NonNull
    public final Group discountGroup;

    @NonNull
    public final IconTextView shareIcon;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ConstraintLayout actionLayout;

    @NonNull
    public final TextView buyText;

    @NonNull
    public final TextView cartText;

    @NonNull
    public final Group cartGroup;

    /**
     * contentLayout is distinct from rootLayout and actionLayout, and getRoot returns rootLayout
     * only.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Runs of same-typed parameters, such as the TextViews and IconTextViews, compile in any order
     * among themselves, so a swap silently binds the wrong views to the fields.
     */
    public StoreItemBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull View dividerView,
        @NonNull Group badgeGroup,
        @NonNull TextView itemTitleText,
        @NonNull ConstraintLayout bodyLayout,
        @NonNull ConstraintLayout footerLayout,
        @NonNull TextView itemSubtitleText,
        @NonNull IconTextView favoriteIcon,
        @NonNull TextView itemPriceText,
        @NonNull ImageView thumbImage,
        @NonNull IconTextView favoriteIconTwo,
        @NonNull CardView thumbCard,
        @NonNull ImageView arrowImage,
        @NonNull TextView discountText,
        @NonNull Group discountGroup,
        @NonNull TextView favoriteText,
        @NonNull IconTextView shareIcon,
        @NonNull TextView descriptionText,
        @NonNull ConstraintLayout actionLayout,
        @NonNull TextView buyText,
        @NonNull TextView cartText,
        @NonNull IconTextView actionIcon,
        @NonNull TextView priceLabel,
        @NonNull Group cartGroup,
        @NonNull ConstraintLayout contentLayout,
        @NonNull TextView buyLabel
    ) {
        this.rootLayout = rootLayout;
        this.badgeGroup = badgeGroup;
        this.itemTitleText = itemTitleText;
        this.itemSubtitleText = itemSubtitleText;
        this.favoriteIcon = favoriteIcon;
        this.itemPriceText = itemPriceText;
        this.thumbImage = thumbImage;
        this.favoriteIconTwo = favoriteIconTwo;
        this.thumbCard = thumbCard;
        this.arrowImage = arrowImage;
        this.discountText = discountText;
        this.discountGroup = discountGroup;
        this.shareIcon = shareIcon;
        this.descriptionText = descriptionText;
        this.actionLayout = actionLayout;
        this.buyText = buyText;
        this.cartText = cartText;
        this.cartGroup = cartGroup;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
