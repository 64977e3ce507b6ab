/*
 * Wraps an already-inflated card row, exposing its code text, image, title and radio-button icon.
 * bind checks the required children in a fixed order and either returns a binding over the given
 * root or throws naming the first id not found. Nothing is inflated here, so the caller must
 * supply a view built from the matching layout.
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

public final class CardCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cardCode;

  @NonNull
  public final ImageView cardImg;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final IconTextView radioBtn;

  public CardCodeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cardCode,
      @NonNull ImageView cardImg, @NonNull CardView cardImgContainer,
      @NonNull TextView cardTitle, @NonNull IconTextView radioBtn) {
    this.rootView = rootView;
    this.cardCode = cardCode;
    this.cardImg = cardImg;
    this.cardTitle = cardTitle;
    this.radioBtn = radioBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a ConstraintLayout, since the success path casts it. Lookups
   * run card_code, card_img, card_img_container, card_title, radio_btn, so when several are absent
   * only the earliest one appears in the error.
   */
  @NonNull
  public static CardCodeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that a break leaves it pointing at the view that
    // returned null.
    missingId: {
      id = ViewIds.card_code;
      TextView cardCode = ViewBindings.findChildViewById(rootView, id);
      if (cardCode == null) {
        break missingId;
      }

      id = ViewIds.card_img;
      ImageView cardImg = ViewBindings.findChildViewById(rootView, id);
      if (cardImg == null) {
        break missingId;
      }

      id = ViewIds.card_img_container;
      CardView cardImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardImgContainer == null) {
        break missingId;
      }

      id = ViewIds.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = ViewIds.radio_btn;
      IconTextView radioBtn = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn == null) {
        break missingId;
      }

      return new CardCodeBinding((ConstraintLayout) rootView, cardCode, cardImg, cardImgContainer,
          cardTitle, radioBtn);
    }
    // Example: with card_code and card_img present but card_img_container absent, id was last set
    // to ViewIds.card_img_container, and its resource name is what the exception reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
