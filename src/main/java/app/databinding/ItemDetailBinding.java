/*
 * Holds references to an item-detail row: icon, title, subtitle, tag, price, label, note, an arrow
 * icon and a container layout. The caller finds each view and passes it to the constructor, since
 * no bind or inflate method exists here. getRoot returns the ConstraintLayout root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView title;

  public ItemDetailBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout additional,
      @NonNull View border, @NonNull LinearLayout buttonContainer, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView tag,
      @NonNull ImageView expandIcon, @NonNull TextView price, @NonNull TextView label,
      @NonNull TextView note, @NonNull LinearLayout tags) {
    this.rootView = rootView;
    // Field and parameter names differ here: arrowIcon receives expandIcon and container receives
    // buttonContainer. Callers must therefore match arguments by position, and code reading the
    // fields should use the field names.
    this.arrowIcon = expandIcon;
    this.container = buttonContainer;
    this.icon = icon;
    this.label = label;
    this.note = note;
    this.price = price;
    this.subtitle = subtitle;
    this.tag = tag;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
