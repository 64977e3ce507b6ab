/*
 * A ViewPager whose own adapter shows imageUrls as cropped ImageViews. setImages replaces the list
 * and notifies the adapter. A tap on a page starts LargePicturePagerActivity with all URLs and the
 * tapped index, from the fragment that holds the pager, using REQUEST_LARGE_PICTURE so that
 * fragment can match the result.
 */
package productpager;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torlanix.product.LargePicturePagerActivity;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoader;

/**
 * The product page's image pager. A tap on a picture opens the pictures full screen
 * (LargePicturePagerActivity) from the pager's fragment, which gets the page then shown back.
 */
public class ProductPager extends ViewPager {
    /**
     * The result for this request comes back to the fragment found in openLargePicture.
     */
    public static final int REQUEST_LARGE_PICTURE = 7301;

    /** Who hears of the pager's pages. */
    public interface Callback {
    }

    /**
     * Shared by the adapter, the page counter in ProductDetailViewHolder and the full-screen
     * intent. It is changed only through setImages.
     */
    public final ArrayList<String> imageUrls = new ArrayList<>();

    public ProductPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new ImageAdapter());
    }

    public void setImages(List<String> urls) {
        imageUrls.clear();
        imageUrls.addAll(urls);
        // The adapter returns POSITION_NONE, so this notification rebuilds every page with the new
        // URLs.
        getAdapter().notifyDataSetChanged();
    }

    void openLargePicture(int index) {
        Intent intent = new Intent(getContext(), LargePicturePagerActivity.class);
        intent.putStringArrayListExtra("com.torlanix.product.extra.imageUrls", imageUrls);
        intent.putExtra("com.torlanix.product.extra.imageIndex", index);
        // FragmentManager.findFragment throws IllegalStateException when the pager is not inside a
        // fragment's view.
        Fragment fragment = FragmentManager.findFragment(this);
        fragment.startActivityForResult(intent, REQUEST_LARGE_PICTURE);
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Treating every page as gone makes notifyDataSetChanged drop and recreate all pages,
            // so replaced URLs are never left on screen.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each page is described by its 1-based number.
            image.setContentDescription(String.valueOf(position + 1));
            ImageLoader.with(container.getContext()).load(imageUrls.get(position), image);
            // The tap captures this page's position and passes it as the start index of the
            // full-screen view.
            image.setOnClickListener(v -> openLargePicture(position));
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
