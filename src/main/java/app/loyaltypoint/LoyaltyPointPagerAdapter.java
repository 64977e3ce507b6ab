/*
 * Serves a fixed set of prebuilt page views to a ViewPager. instantiateItem adds the view at the
 * position and returns it as the page key, isViewFromObject compares by identity, and destroyItem
 * removes that same view. Only the first two pages get titles.
 */
package app.loyaltypoint;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import app.main.AppContextHolder;
import app.main.StringRes2;

/**
 * Adapter of loyalty point pages.
 */

public class LoyaltyPointPagerAdapter extends PagerAdapter {

    public ArrayList<View> pageViews;

    public LoyaltyPointPagerAdapter() {
        pageViews = new ArrayList<>();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pageViews.get(position));
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return AppContextHolder.getAppResources().getString(StringRes2.member_loyalty_point_recording);
        } else if (position == 1) {
            return AppContextHolder.getAppResources().getString(StringRes2.member_loyalty_point_valid_point);
        }
        // Pages beyond the first two use the base PagerAdapter title, which is null by default.
        return super.getPageTitle(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = pageViews.get(position);
        container.addView(v);
        return v;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
