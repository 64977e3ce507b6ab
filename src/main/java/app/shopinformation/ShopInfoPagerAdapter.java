/*
 * Serves pager pages from a list of TabItem. Each fragment is created by class name with its
 * argument bundle, and each page title comes from the item's title. getItemPosition always answers
 * POSITION_NONE, so a data change makes the pager drop and rebuild its pages.
 */
package app.shopinformation;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ShopInfoPagerAdapter extends FragmentPagerAdapter {

    public Context context;

    /**
     * The constructor replaces this empty list with the caller's list without copying it.
     */
    public ArrayList<TabItem> fragments = new ArrayList<>();

    public ShopInfoPagerAdapter(FragmentActivity mContext, FragmentManager fm, ArrayList<TabItem> tabs) {
        super(fm);
        context = mContext;
        fragments = tabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).title;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return Fragment.instantiate(context, fragments.get(position).fragmentClassName,
                fragments.get(position).args);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
