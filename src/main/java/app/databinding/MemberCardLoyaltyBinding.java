/*
 * Binds the member zone's points row from an inflated root. It holds three constraint Groups, for
 * loyalty points, sticker points and the favourite store, each alongside the text views it shows.
 * Callers can show or hide a whole part through its group and fill in its texts.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.torlanix.R;

/** Binding of the member zone's points row (member_card_loyalty). */
public final class MemberCardLoyaltyBinding implements ViewBinding {
    @NonNull public final View rootView;
    /**
     * A Group's visibility applies to every view it references in the layout.
     */
    @NonNull public final Group loyaltyPointGroup;
    @NonNull public final TextView loyaltyPoint;
    @NonNull public final TextView pointsToDollars;
    @NonNull public final Group stickerPointGroup;
    @NonNull public final TextView stickerPoint;
    @NonNull public final Group favStoreGroup;
    @NonNull public final TextView favStoreName;
    @NonNull public final TextView favStoreArrow;

    /**
     * Each id must be present in the inflated layout; findViewById leaves the field null for an
     * absent one.
     */
    private MemberCardLoyaltyBinding(View root) {
        rootView = root;
        loyaltyPointGroup = root.findViewById(R.id.loyalty_point_group);
        loyaltyPoint = root.findViewById(R.id.loyalty_point);
        pointsToDollars = root.findViewById(R.id.points_to_dollars);
        stickerPointGroup = root.findViewById(R.id.sticker_point_group);
        stickerPoint = root.findViewById(R.id.sticker_point);
        favStoreGroup = root.findViewById(R.id.fav_store_group);
        favStoreName = root.findViewById(R.id.fav_store_name);
        favStoreArrow = root.findViewById(R.id.fav_store_arrow);
    }

    @NonNull
    public static MemberCardLoyaltyBinding bind(@NonNull View root) {
        return new MemberCardLoyaltyBinding(root);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
