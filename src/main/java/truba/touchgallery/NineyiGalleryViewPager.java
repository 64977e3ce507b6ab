/*
 * A ViewPager for the full-screen picture gallery, with only the constructor that inflating it
 * from XML calls.
 */
package truba.touchgallery;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The full-screen picture gallery's pager. */
public class NineyiGalleryViewPager extends ViewPager {
    public NineyiGalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
