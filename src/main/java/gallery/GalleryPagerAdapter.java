/*
 * Creates each page on demand as a new ImageView, loads that page's URL into it through
 * ImageLoader, and adds it to the pager's container. The view itself is returned as the page key,
 * so isViewFromObject compares by identity and destroyItem removes that same view.
 */
package gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import app.image.ImageLoader;

/** Full-screen pictures, one a page; a tap on a picture goes to the click listener. */
public class GalleryPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<String> urls;
    private final View.OnClickListener clickListener;

    public GalleryPagerAdapter(Context context, List<String> urls, View.OnClickListener clickListener) {
        this.context = context;
        this.urls = urls;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        // The list is kept as passed, so when it changes the adapter needs notifyDataSetChanged.
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.with(context).load(urls.get(position), image);
        // Every page gets the same listener, so a tap can be told apart only by the view it passes
        // in.
        image.setOnClickListener(clickListener);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
