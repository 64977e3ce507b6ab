/*
 * Binds a video row: parses the item's URL for an id, loads its thumbnail when an id is found, and
 * shows the play icon only on non-tablet devices with a non-empty id.
 */
package product.viewholder;

import android.view.View;
import android.widget.ImageView;

import app.main.ViewIds;

import item.YoutubeItem;

import app.util.DeviceInfo;
import app.util.VideoUrlParser;

import base.BaseViewHolder;

import app.image.ImageLoader;
import text.StringUtils;

public class YoutubeViewHolder extends BaseViewHolder {
    public ImageView thumbnail;
    public ImageView playIcon;
    public YoutubeViewHolder(final View itemView) {
        super(itemView);
        thumbnail = itemView.findViewById(ViewIds.viewholder_product_youtube_thumbnail_imageview);
        playIcon = itemView.findViewById(ViewIds.viewholder_product_youtube_icon_imageview);
    }

    @Override
    public void bind(Object item, int position) {
        YoutubeItem _item = (YoutubeItem) item;

        VideoUrlParser videoUrlParser = new VideoUrlParser(_item.url);
        // An empty id means no video was recognised; both checks below treat that case as having
        // no video.
        String id = videoUrlParser.parse();
        if (!StringUtils.isEmpty(id)) {
            ImageLoader.with(itemView.getContext())
                .load(videoUrlParser.getThumbnailUrl(), this.thumbnail);
        } else {
            playIcon.setVisibility(View.GONE);
        }

        // This check sets the icon's visibility last, so it decides the final state together with
        // the id check above.
        if (DeviceInfo.INSTANCE.isTablet() || StringUtils.isEmpty(id)) {
            // Example: on a tablet with a valid id the thumbnail still loads but the icon is
            // hidden.
            playIcon.setVisibility(View.GONE);
        } else {
            playIcon.setVisibility(View.VISIBLE);
        }
    }
}
