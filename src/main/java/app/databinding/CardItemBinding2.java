/*
 * Holds typed references to the views of a card row whose root is a ConstraintLayout, so callers
 * reach the image, info text and radio control without repeated lookups. bind searches the given
 * root for each required child by id in a fixed order, and builds the binding only when all of
 * them are found. Otherwise it throws an exception that names the first id it could not find.
 * getRoot hands back the root layout that bind cast from its argument.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanix.base.views.custom.IconTextView;

import app.main.ViewIds;

public final class CardItemBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView cardImage;

    @NonNull
    public final TextView cardInfoText;

    @NonNull
    public final IconTextView radioButton;

    public CardItemBinding2(
        @NonNull ConstraintLayout rootLayout,
        @NonNull ImageView cardImage,
        @NonNull CardView cardImageContainer,
        @NonNull TextView cardInfoText,
        @NonNull IconTextView radioButton
    ) {
        this.rootLayout = rootLayout;
        this.cardImage = cardImage;
        this.cardInfoText = cardInfoText;
        this.radioButton = radioButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /**
     * The argument must itself be a ConstraintLayout, because the final cast requires it. That
     * cast runs only after every child lookup succeeds, so a wrong root type shows up as
     * ClassCastException, not as a missing-id error.
     */
    @NonNull
    public static CardItemBinding2 bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // Each step stores its id before the lookup, so a break leaves behind exactly the id that
        // failed. For example, if card_img and card_img_container are present but card_info is
        // not, the message names card_info and the radio_btn lookup never runs.
        missingId: {
            id = ViewIds.card_img;
            ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
            if (cardImage == null) {
                break missingId;
            }

            id = ViewIds.card_img_container;
            CardView cardImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardImageContainer == null) {
                break missingId;
            }

            id = ViewIds.card_info;
            TextView cardInfoText = ViewBindings.findChildViewById(rootView, id);
            if (cardInfoText == null) {
                break missingId;
            }

            id = ViewIds.radio_btn;
            IconTextView radioButton = ViewBindings.findChildViewById(rootView, id);
            if (radioButton == null) {
                break missingId;
            }

            return new CardItemBinding2((ConstraintLayout) rootView, cardImage,
                    cardImageContainer, cardInfoText, radioButton);
        }
        // getResourceName turns the numeric id back into its resource name for the message, and it
        // runs only on the failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
