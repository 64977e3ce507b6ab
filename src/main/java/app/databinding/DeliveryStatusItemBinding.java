/*
 * Holds the views of the delivery status row as final fields: title and count texts for
 * waiting-for-shipping, shipping and delivery, plus a button. getRoot returns the constraint
 * layout root.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of the member zone's delivery row (delivery_status_item). */
public final class DeliveryStatusItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final TextView deliveryCount;
    @NonNull public final TextView deliveryTitle;
    @NonNull public final TextView shippingCount;
    @NonNull public final TextView shippingTitle;
    /**
     * The row's only Button; every other child here is a TextView.
     */
    @NonNull public final Button telriNexBtn;
    @NonNull public final TextView waitForShippingCount;
    @NonNull public final TextView waitForShippingTitle;

    /**
     * This constructor does no lookup; the caller must find every view in the same row first and
     * pass none as null.
     */
    public DeliveryStatusItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView deliveryCount,
            @NonNull TextView deliveryTitle, @NonNull TextView shippingCount, @NonNull TextView shippingTitle,
            @NonNull Button telriNexBtn, @NonNull TextView waitForShippingCount, @NonNull TextView waitForShippingTitle) {
        this.rootView = rootView;
        this.deliveryCount = deliveryCount;
        this.deliveryTitle = deliveryTitle;
        this.shippingCount = shippingCount;
        this.shippingTitle = shippingTitle;
        this.telriNexBtn = telriNexBtn;
        this.waitForShippingCount = waitForShippingCount;
        this.waitForShippingTitle = waitForShippingTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
