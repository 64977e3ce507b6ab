/*
 * Feeds a RecyclerView of fan page posts, giving each FBData one of five row layouts and filling
 * it through FanpageViewHolder. getItemViewType turns the post type, and for other types the
 * status type, into a number from 0 to 4. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder repeats the same type tests to choose which holder render methods and click
 * listeners to apply. Link posts with child attachments get a PhotoPagerAdapter in the row's
 * ViewPager.
 */
package fanpage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.coupon.view.CityAreaListHolder;
import app.main.AppContextHolder;
import app.main.DrawableRes2;
import app.main.LayoutIds;
import app.main.StringRes2;

import com.torlanix.base.facebook.model.FBChildAttachment;
import com.torlanix.base.facebook.model.FBData;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.image.ImageLoader;
import app.util.DimensionUtils;
import app.util.DeviceInfo;
import settings.AppSettings;

/**
 * Adapter for the fan page RecyclerView.
 *
 */
public class FanpageAdapter extends RecyclerView.Adapter {
    /**
     * Every callback reads this list directly by position, so after changing it the owner must
     * call a RecyclerView notify method to keep counts and rows in step.
     */
    public List<FBData> items;
    /**
     * Its data field is cast to String and sent as the access token when photo pictures are
     * requested.
     */
    public CityAreaListHolder fanpageConfig;

    public FanpageAdapter(List<FBData> items, CityAreaListHolder fanpageConfig) {
        this.items = items;
        this.fanpageConfig = fanpageConfig;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The tests run in order and the first match wins. A "video" post whose status type is
     * "added_video" gets 3, the full video layout, and a "video" post with any other status type
     * gets 4.
     */
    @Override
    public int getItemViewType(int position) {

        if (items.get(position).getType().equals("status")) {
            return 0;
        } else if (items.get(position).getType().equals("photo")) {
            return 1;
        } else if (items.get(position).getType().equals("link")) {
            return 2;
        } else if (items.get(position).getStatusType().equals("added_video")) {
            return 3;
        } else {
            return 4;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FanpageViewHolder vh = (FanpageViewHolder) holder;
        FBData item = items.get(position);
        CityAreaListHolder fanpageConfig = this.fanpageConfig;

        vh.authorAvatar.setImageResource(DrawableRes2.icon_fans_fb);
        vh.authorName.setText(item.getFrom().getName());

        TextView timeText = vh.timeText;
        // A new formatter is built on each bind from a string resource, with the Taiwan locale.
        DateFormat format = new SimpleDateFormat(
                AppContextHolder.getAppResources().getString(StringRes2.date_format_yyyy_mm_dd), Locale.TAIWAN);
        String createdTime;
        try {
            // The created time is parsed with "/" separators and printed again in the same format
            createdTime = format.format(Long.valueOf(format.parse(item.getCreatedTime().replace("-", "/")).getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
            // If parsing fails, the time label is left blank and the bind carries on.
            createdTime = "";
        }
        timeText.setText(createdTime);
        vh.headerLayout.setOnClickListener(new HeaderClickListener(vh, item));
        vh.shareButton.setFocusable(false);
        vh.shareButton.setFocusableInTouchMode(false);
        vh.shareButton.setOnClickListener(new ShareClickListener(vh, item));
        // The branch order follows getItemViewType, except that a "video" item is caught here
        // before its status type is checked. Such an item gets the video binding even when its
        // layout is the full video one chosen for "added_video".
        if (item.getType().equals("status")) {
            vh.renderMessage(item);
        } else if (item.getType().equals("photo")) {
            vh.renderMessage(item);
            // The picture is requested from the Graph API (at the backend's address) by object id, using the token from the
            // config. The cast assumes accessToken holds a String.
            ImageLoader.get(vh.itemView.getContext()).load(String.format(AppSettings.getApiBaseUrl() + "facebook/v14.0/%s/picture?access_token=%s", item.getObjectId(), (String) fanpageConfig.data), vh.pictureView);
            vh.pictureView.setOnClickListener(new PictureClickListener(vh, item));
        } else if (item.getType().equals("link")) {
            vh.middleContainer.setOnClickListener(new LinkClickListener(vh, item));
            vh.renderMessage(item);
            vh.renderPicture(item);
            vh.renderName(item);
            if (item.getChildAttachments() != null) {
                // With clipToPadding false and 56dp of right padding, the next attachment page
                // shows at the right edge, and pages sit 3dp apart.
                vh.linkPager.setClipToPadding(false);
                vh.linkPager.setPadding(0, 0, DimensionUtils.dpToPx(56, AppContextHolder.getAppResources().getDisplayMetrics()), 0);

                vh.linkPager.setPageMargin(DimensionUtils.dpToPx(3.0F, AppContextHolder.getAppResources().getDisplayMetrics()));

                // A fresh pager adapter is made on each bind, so a recycled row never shows the
                // previous post's attachments.
                PhotoPagerAdapter pagerAdapter = new PhotoPagerAdapter();
                ArrayList<FBChildAttachment> childAttachments = item.getChildAttachments();
                pagerAdapter.attachments.clear();
                pagerAdapter.attachments.addAll(childAttachments);
                pagerAdapter.notifyDataSetChanged();
                vh.linkPager.setAdapter(pagerAdapter);

                vh.linkPager.setVisibility(View.VISIBLE);
                // The attachment pager takes the place of the single link preview, and without
                // attachments the preview shows and the pager is hidden.
                vh.middleContainer.setVisibility(View.GONE);
            } else {
                vh.linkPager.setVisibility(View.GONE);
                vh.middleContainer.setVisibility(View.VISIBLE);
            }
        } else if (item.getType().equals("video")) {
            vh.imageContainer.setOnClickListener(new CmsBannerClickListener(vh, item));
            vh.renderMessage(item);
            vh.renderName(item);
            vh.renderPicture(item);
            vh.pictureView.setOnClickListener(new PictureClickListener(vh, item));
        } else if (item.getStatusType().equals("added_video")) {
            vh.imageContainer.setOnClickListener(new CmsBannerClickListener(vh, item));
        }

        // Layouts without a play icon leave this field null, and for the rest the device info
        // decides whether the icon shows.
        if (vh.playIcon != null) {
            if (DeviceInfo.INSTANCE.shouldHidePlayIcon()) {
                vh.playIcon.setVisibility(View.GONE);
            } else {
                vh.playIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // viewType always comes from getItemViewType, which returns only 0 to 4, one for each
        // layout here.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.fanpage_status_layout, parent, false);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.fanpage_photo_layout, parent, false);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.fanpage_link_layout, parent, false);
                break;
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.fanpage_video_full_layout, parent, false);
                break;
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.fanpage_video_videolink, parent, false);
                break;
            default:
                break;
        }

        return new FanpageViewHolder(view);
    }

}
