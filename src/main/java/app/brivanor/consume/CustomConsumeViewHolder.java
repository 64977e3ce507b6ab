package app.brivanor.consume;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.brivanor.ui.BrivanorConsumeView;

import app.main.ViewIds;

/**
 * Holds the consume view of one brivanor_custom_item row, as bound by ConsumeInfoAdapter.
 */
public class CustomConsumeViewHolder extends RecyclerView.ViewHolder {

    public BrivanorConsumeView consumeView;

    public CustomConsumeViewHolder(View itemView) {
        super(itemView);
        consumeView = (BrivanorConsumeView) itemView.findViewById(ViewIds.brivanor_custom_consume);
    }
}
