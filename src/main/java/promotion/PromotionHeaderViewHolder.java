/*
 * RecyclerView holder that looks up the promotion detail header inside its item view once, at
 * construction.
 */
package promotion;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.module.promotion.ui.view.PromotionDetailHeader;

import promotionres.Ids;

public class PromotionHeaderViewHolder extends RecyclerView.ViewHolder {

    public PromotionDetailHeader header;

    public PromotionHeaderViewHolder(View view) {
        super(view);
        // The child with Ids.header must be a PromotionDetailHeader or the cast throws.
        header = (PromotionDetailHeader) view.findViewById(Ids.header);

    }

}
