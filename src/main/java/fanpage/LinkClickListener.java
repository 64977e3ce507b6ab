/*
 * Handles taps exactly as PostLinkClickListener does; it declares only a constructor.
 */
package fanpage;

import com.torlanix.base.facebook.model.FBData;

/** Opens the post's link. */
public class LinkClickListener extends PostLinkClickListener {
    public LinkClickListener(FanpageViewHolder holder, FBData item) {
        super(holder, item);
    }
}
