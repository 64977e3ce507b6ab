/*
 * Sends the post's link, or its message when the link is null, as plain text through a chooser
 * opened from the tapped view's context.
 */
package fanpage;

import android.content.Intent;
import android.view.View;

import com.torlanix.base.facebook.model.FBData;

/** Shares the post's link through the system share sheet. */
public class ShareClickListener implements View.OnClickListener {
    public final FanpageViewHolder holder;
    public final FBData item;

    public ShareClickListener(FanpageViewHolder holder, FBData item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, item.getLink() != null ? item.getLink() : item.getMessage());
        // A null chooser title leaves the system's default title in place.
        v.getContext().startActivity(Intent.createChooser(intent, null));
    }
}
