/*
 * Click handler for video items on the product second screen: it takes a video id from the clicked
 * item's URL and opens it through NavigationHelper.
 */
package app.product.secondscreen;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.product.secondscreen.ProductSecondScreenFragment;

import item.YoutubeItem;

import app.util.DeviceInfo;
import app.util.VideoUrlParser;

import v4.OnItemClickListener;

import navigation.NavigationHelper;

import text.StringUtils;

public class ExternalUrlCallback implements OnItemClickListener {

    public final ProductSecondScreenFragment fragment;

    public ExternalUrlCallback(ProductSecondScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object item, int position) {
        // The item must be a YoutubeItem or the cast throws ClassCastException. Nothing opens when
        // the fragment is detached, no id is parsed, or DeviceInfo reports the device as
        // restricted; each of these cases ends silently.
        YoutubeItem viewModel = (YoutubeItem) item;
        String externalUrl = viewModel.url;
        String videoId = new VideoUrlParser(externalUrl).getVideoId();

        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            if (!StringUtils.isEmpty(videoId)) {
                if (!DeviceInfo.INSTANCE.isRestricted()) {
                    NavigationHelper.openVideo(activity, videoId);
                }
            }
        }
    }

}
