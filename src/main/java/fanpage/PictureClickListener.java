/*
 * Handles taps exactly as PostLinkClickListener does; it declares only a constructor.
 */
package fanpage;

import com.torlanix.base.facebook.model.FBData;

/** Opens the post's link. */
public class PictureClickListener extends PostLinkClickListener {
    public PictureClickListener(FanpageViewHolder holder, FBData item) {
        super(holder, item);
    }
}
