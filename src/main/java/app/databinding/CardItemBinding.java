/*
 * Binds a card list row that shows an image, an info text and a radio-button icon. bind takes a
 * view the caller has already inflated, finds each required child by id, and returns a binding
 * only when every lookup succeeds. Otherwise it throws a NullPointerException naming the missing
 * id.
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

public final class CardItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found with ViewIds.card_img, so the field name and the id name differ.
   */
  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardInfo;

  @NonNull
  public final IconTextView radioBtn;

  public CardItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cardImage,
      @NonNull CardView cardImgContainer, @NonNull TextView cardInfo,
      @NonNull IconTextView radioBtn) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cardInfo = cardInfo;
    this.radioBtn = radioBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order card_img, card_img_container, card_info, radio_btn. A missing view
   * stops the search at the first gap.
   */
  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so that the message after the block names exactly the view
    // that was null.
    missingId: {
      id = ViewIds.card_img;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = ViewIds.card_img_container;
      CardView cardImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardImgContainer == null) {
        break missingId;
      }

      id = ViewIds.card_info;
      TextView cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = ViewIds.radio_btn;
      IconTextView radioBtn = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; a different root type throws
      // ClassCastException rather than the missing-id exception.
      return new CardItemBinding((ConstraintLayout) rootView, cardImage, cardImgContainer, cardInfo,
          radioBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
