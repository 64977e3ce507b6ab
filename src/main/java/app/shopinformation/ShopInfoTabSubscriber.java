/*
 * Handles the shop-information response for a ShopInformationTabFragment. On the success code with
 * non-null data, it builds the shop-intro and shopping tabs, and a customer-service tab when the
 * config flag is on. It then attaches a ShopInfoPagerAdapter to the fragment's pager and tab
 * layout, tints the indicator and hides the progress bar. Finally it selects the tab whose key
 * matches the fragment's default-tab argument. Any other code, or missing data, leaves the
 * fragment as it was, with the progress bar still showing.
 */
package app.shopinformation;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import api.ApiCode;
import app.cms.AppConfig;
import app.common.ShopSession;
import theme.ThemeManager;
import app.main.StringRes2;
import rx.ApiObserver;
import lazy.LazyProperty;

import com.torlanix.data.model.shopintroduction.ShopInformation;
import com.torlanix.data.model.shopintroduction.ShopInformationData;
import com.torlanix.shopinformation.ShopInformationTabFragment;
import com.torlanix.shopinformation.ShopInformationWebFragment;
import com.torlanix.shopinformation.ShopShoppingInfoWebFragment;
import com.torlanix.shopinformation.customerservice.CustomerServiceFragment;

import java.util.ArrayList;

public class ShopInfoTabSubscriber extends ApiObserver {

    public final ShopInformationTabFragment fragment;

    public ShopInfoTabSubscriber(ShopInformationTabFragment shopInformationTabFragment) {
        super();
        fragment = shopInformationTabFragment;
    }

    @Override
    public void onNext(Object o) {
        final ShopInformation response = (ShopInformation) o;
        // The success code is compared as a string, so a null return code does not count as
        // success.
        if (ApiCode.API0001.toString().equals(response.getReturnCode())) {
            final ShopInformationData information = response.getData();
            if (information == null) {
                return;
            }
            final ArrayList<TabItem> tabItems = new ArrayList<>();
            // shop introduction
            String className = ShopInformationWebFragment.class.getName();
            Bundle args = new Bundle();
            // Only the intro tab receives the shop introduction data; the shopping tab gets an
            // empty bundle.
            args.putParcelable("com.torlanix.shopintroduction.shop.introduction", information.getShopIntroduceData());
            String title = fragment.getString(StringRes2.shop_information);
            String defaultTab = "shop_information_type_shop_intro";
            tabItems.add(new TabItem(className, args, title, defaultTab));
            // shopping introduction
            className = ShopShoppingInfoWebFragment.class.getName();
            args = new Bundle();
            title = fragment.getString(StringRes2.shop_information_shopping);
            defaultTab = "shop_information_type_shopping_intro";
            tabItems.add(new TabItem(className, args, title, defaultTab));
            // customer service
            if ((Boolean) ((LazyProperty) AppConfig.customerServiceEnabled).getValue()) {
                className = CustomerServiceFragment.class.getName();
                args = new Bundle();
                args.putParcelableArrayList("com.torlanix.shopintroduction.customer",
                        information.getCustomerServiceList());
                args.putParcelable("com.torlanix.shopintroduction.shopfunction", information.getShopFunction());
                title = fragment.getString(StringRes2.shop_information_customer_services);
                defaultTab = "shop_information_type_customer_service";
                tabItems.add(new TabItem(className, args, title, defaultTab));
            }

            final FragmentActivity activity = fragment.getActivity();
            // A child fragment manager is used because the pages live inside this fragment.
            FragmentManager mFragmentManager = fragment.getChildFragmentManager();
            ShopInfoPagerAdapter adapter = new ShopInfoPagerAdapter(activity, mFragmentManager,
                    tabItems);
            fragment.mViewPager.setAdapter(adapter);
            // setupWithViewPager builds the tabs from the adapter's page titles, so it must come
            // after setAdapter.
            fragment.mTabLayout.setupWithViewPager(fragment.mViewPager);
            fragment.mTabLayout.setSelectedTabIndicatorColor(
                    ThemeManager.getInstance().getPrimaryColor(ShopSession.getDefaultColor()));
            fragment.mProgressBar.setVisibility(View.GONE);
            // set initial tab
            int tabIndex = 0;
            ViewPager viewPager = fragment.mViewPager;
            String tabKey = "shop_information_type_shop_intro";

            Bundle bundle = fragment.getArguments();
            if (bundle != null) {
                // Without arguments, or without this key, the shop-intro tab is chosen.
                tabKey = bundle.getString("shop_information_default_tab", "shop_information_type_shop_intro");
            }

            // The last tab with a matching key wins, and no match leaves index 0. Example: the
            // customer-service key selects index 2 when that tab exists and index 0 when the flag
            // is off.
            for (int i = 0; i < tabItems.size(); i++) {
                if (tabItems.get(i).tabKey.equals(tabKey)) {
                    tabIndex = i;
                }
            }
            viewPager.setCurrentItem(tabIndex);
        }
    }
}
