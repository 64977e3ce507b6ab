/*
 * Supplies the pages of a link post's attachment ViewPager, one page per FBChildAttachment in the
 * list. Each page shows the attachment's picture and name, and a tap posts the attachment's link
 * as a FanpageTextLinkClickEvent on the default EventBus. FanpageAdapter fills the list before
 * setting the adapter.
 */
package fanpage;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.torlanix.base.facebook.model.FBChildAttachment;
import com.torlanix.fanpage.event.FanpageTextLinkClickEvent;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;

import app.main.LayoutIds;
import app.main.ViewIds;

import app.image.ImageLoader;
import de.greenrobot.event.EventBus;

public class PhotoPagerAdapter extends PagerAdapter {

    /**
     * getCount reads this list, and instantiateItem and the click handler read it by position, so
     * after changing it call notifyDataSetChanged.
     */
    public ArrayList<FBChildAttachment> attachments = new ArrayList<>();

    @Override
    public int getCount() {
        return this.attachments.size();
    }

    /**
     * instantiateItem returns the page view itself as the key, so identity is the test.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The page is inflated with no parent because it is added to the container by hand below.
        View view = LayoutInflater.from(container.getContext()).inflate(LayoutIds.fanpage_photo_adapter_item, null);

        final ImageView pagePhoto = view.findViewById(ViewIds.fanpage_photo_adapter_img);
        // The bitmap goes to this page's own target, which draws into this page's image view.
        Target pageCallback = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // Fit-center is set only once a bitmap arrives, and a failure or placeholder
                // leaves the image view as laid out.
                pagePhoto.setScaleType(ImageView.ScaleType.FIT_CENTER);
                pagePhoto.setImageBitmap(bitmap);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        // Picasso keeps Targets only weakly, so the page view holds its target.
        view.setTag(pageCallback);
        ImageLoader.get(container.getContext()).loadInto(this.attachments.get(position).picture, pageCallback);

        TextView photoTitle = view.findViewById(ViewIds.fanpage_photo_adapter_title);
        photoTitle.setText(this.attachments.get(position).name);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The attachment is looked up at tap time, using the position captured when the
                // page was made.
                EventBus.getDefault().post(new FanpageTextLinkClickEvent(PhotoPagerAdapter.this.attachments.get(position).link));
            }
        });

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added, since that view is the key object.
        container.removeView((View) object);
    }
}
