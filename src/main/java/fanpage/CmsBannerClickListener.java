/*
 * Takes all click behaviour from PostLinkClickListener, passing the holder and post through
 * unchanged.
 */
package fanpage;

import com.torlanix.base.facebook.model.FBData;

/** Opens the post's link. */
public class CmsBannerClickListener extends PostLinkClickListener {
    public CmsBannerClickListener(FanpageViewHolder holder, FBData item) {
        super(holder, item);
    }
}
