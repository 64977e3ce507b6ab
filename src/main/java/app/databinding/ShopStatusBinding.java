/*
 * Groups the views of a shop status panel into final fields, so code can set titles, prices,
 * status texts, a loading bar and a visibility group directly. The constructor only copies the
 * references it is given and does no lookup or checking, so whoever creates it must already hold
 * every view. getRoot exposes the root ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

public final class ShopStatusBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final IconTextView closeIcon;

    @NonNull
    public final TextView titleText;

    /**
     * contentLayout, footerLayout and bottomLayout are ConstraintLayouts distinct from rootLayout,
     * and getRoot returns only rootLayout, never one of these.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final ProgressBar loadingBar;

    /**
     * A ConstraintLayout Group sets the visibility of every view it references, so changing this
     * field's visibility shows or hides those members together and overrides their own settings.
     */
    @NonNull
    public final Group hiddenGroup;

    @NonNull
    public final TextView noteText;

    /**
     * Many arguments share the TextView type, so passing two of them in each other's position
     * still compiles and silently binds the wrong views to the fields; match the declared order
     * exactly.
     */
    public ShopStatusBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull IconTextView closeIcon,
        @NonNull TextView titleText,
        @NonNull ConstraintLayout contentLayout,
        @NonNull TextView subtitleText,
        @NonNull TextView valueText,
        @NonNull LinearLayout infoLayout,
        @NonNull android.widget.HorizontalScrollView scrollView,
        @NonNull TextView labelText,
        @NonNull TextView statusText,
        @NonNull TextView detailText,
        @NonNull ConstraintLayout footerLayout,
        @NonNull TextView priceText,
        @NonNull TextView summaryText,
        @NonNull ConstraintLayout bottomLayout,
        @NonNull TextView actionText,
        @NonNull ProgressBar loadingBar,
        @NonNull Group hiddenGroup,
        @NonNull TextView noteText,
        @NonNull View spacer,
        @NonNull ImageView arrowImage,
        @NonNull View dividerTop,
        @NonNull View dividerBottom,
        @NonNull ImageView imageView,
        @NonNull ImageView chevronImage,
        @NonNull TextView extraText
    ) {
        this.rootLayout = rootLayout;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.infoLayout = infoLayout;
        this.labelText = labelText;
        this.statusText = statusText;
        this.detailText = detailText;
        this.footerLayout = footerLayout;
        this.priceText = priceText;
        this.summaryText = summaryText;
        this.bottomLayout = bottomLayout;
        this.actionText = actionText;
        this.loadingBar = loadingBar;
        this.hiddenGroup = hiddenGroup;
        this.noteText = noteText;
    }

    /**
     * Returns the first constructor argument, the view to add to the hierarchy.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
