package fanpage;

import android.view.View;

import com.torlanix.base.facebook.model.FBData;
import com.torlanix.fanpage.event.FanpageTextLinkClickEvent;

import de.greenrobot.event.EventBus;

/** A tap on a post part opens the post's link through the fan page screen. */
abstract class PostLinkClickListener implements View.OnClickListener {
    public final FanpageViewHolder holder;
    public final FBData item;

    PostLinkClickListener(FanpageViewHolder holder, FBData item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        String url = item.getLink() != null ? item.getLink() : item.getPicture();
        if (url != null) {
            EventBus.getDefault().post(new FanpageTextLinkClickEvent(url));
        }
    }
}
