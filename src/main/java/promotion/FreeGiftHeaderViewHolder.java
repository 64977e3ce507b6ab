/*
 * Plain RecyclerView holder that wraps a free-gift header view, with no fields or binding of its
 * own.
 */
package promotion;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FreeGiftHeaderViewHolder extends RecyclerView.ViewHolder {

    public FreeGiftHeaderViewHolder(View view) {
        super(view);
    }
}
