/*
 * Bundles the views of a store detail screen: name, address, phone, hours, contact, review, rating
 * and map texts, several ConstraintLayout Groups and a nested SectionBinding. The constructor
 * takes the views in a fixed positional order and assigns them to final fields, with no lookup or
 * validation. Code that shows or hides a block works through its Group, texts are set on the
 * TextView fields, and getRoot returns the outer ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

import app.section.SectionBinding;

public final class StoreDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Each Group field sets the visibility of the views it references. Setting visibility on a
     * member directly can be overwritten the next time its Group's visibility changes, so toggle
     * the Group.
     */
    @NonNull
    public final Group priceGroup;

    /**
     * This is a binding object, not a View, so its views are reached through SectionBinding's own
     * members.
     */
    @NonNull
    public final SectionBinding headerSection;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final IconTextView backIcon;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView phoneText;

    @NonNull
    public final TextView hoursText;

    @NonNull
    public final Group hoursGroup;

    @NonNull
    public final TextView closedText;

    @NonNull
    public final Group contactGroup;

    @NonNull
    public final TextView emailText;

    @NonNull
    public final TextView websiteText;

    @NonNull
    public final LinearLayout infoContainer;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final TextView reviewText;

    @NonNull
    public final Group reviewGroup;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final Group extraGroup;

    @NonNull
    public final TextView extraTitleText;

    @NonNull
    public final TextView extraLabelText;

    @NonNull
    public final TextView extraValueText;

    @NonNull
    public final TextView extraDetailText;

    @NonNull
    public final TextView extraNoteText;

    @NonNull
    public final Group mapGroup;

    @NonNull
    public final TextView mapText;

    @NonNull
    public final TextView mapLinkText;

    /**
     * The constructor has over forty positional parameters, long runs of which are TextView, View
     * or Group. A misordered pair of the same type compiles and binds the wrong view, so callers
     * must follow this order exactly.
     */
    public StoreDetailBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull ConstraintLayout innerLayout,
        @NonNull Group priceGroup,
        @NonNull SectionBinding headerSection,
        @NonNull TextView nameText,
        @NonNull IconTextView backIcon,
        @NonNull TextView addressText,
        @NonNull TextView phoneText,
        @NonNull TextView hoursText,
        @NonNull Group hoursGroup,
        @NonNull TextView headerText,
        @NonNull TextView closedText,
        @NonNull View headerDivider,
        @NonNull Group contactGroup,
        @NonNull IconTextView menuIcon,
        @NonNull TextView subheaderText,
        @NonNull NestedScrollView scrollView,
        @NonNull TextView footerText,
        @NonNull TextView emailText,
        @NonNull View footerDivider,
        @NonNull TextView footerLabel,
        @NonNull TextView websiteText,
        @NonNull View sectionDivider,
        @NonNull TextView sectionText,
        @NonNull LinearLayout infoContainer,
        @NonNull ProgressBar loadingBar,
        @NonNull TextView reviewText,
        @NonNull Group reviewGroup,
        @NonNull TextView ratingText,
        @NonNull Group extraGroup,
        @NonNull TextView extraTitleText,
        @NonNull View sectionDividerTwo,
        @NonNull TextView sectionLabelText,
        @NonNull TextView extraLabelText,
        @NonNull TextView extraValueText,
        @NonNull TextView extraDetailText,
        @NonNull TextView extraNoteText,
        @NonNull Group mapGroup,
        @NonNull TextView reviewLabelText,
        @NonNull TextView mapLabelText,
        @NonNull TextView mapText,
        @NonNull TextView mapDescriptionText,
        @NonNull TextView mapLinkText,
        @NonNull TextView mapSubtitleText
    ) {
        this.rootLayout = rootLayout;
        this.priceGroup = priceGroup;
        this.headerSection = headerSection;
        this.nameText = nameText;
        this.backIcon = backIcon;
        this.addressText = addressText;
        this.phoneText = phoneText;
        this.hoursText = hoursText;
        this.hoursGroup = hoursGroup;
        this.closedText = closedText;
        this.contactGroup = contactGroup;
        this.emailText = emailText;
        this.websiteText = websiteText;
        this.infoContainer = infoContainer;
        this.loadingBar = loadingBar;
        this.reviewText = reviewText;
        this.reviewGroup = reviewGroup;
        this.ratingText = ratingText;
        this.extraGroup = extraGroup;
        this.extraTitleText = extraTitleText;
        this.extraLabelText = extraLabelText;
        this.extraValueText = extraValueText;
        this.extraDetailText = extraDetailText;
        this.extraNoteText = extraNoteText;
        this.mapGroup = mapGroup;
        this.mapText = mapText;
        this.mapLinkText = mapLinkText;
    }

    /**
     * Returns rootLayout, the first argument, and not the inner layout or the NestedScrollView
     * also passed to the constructor.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
