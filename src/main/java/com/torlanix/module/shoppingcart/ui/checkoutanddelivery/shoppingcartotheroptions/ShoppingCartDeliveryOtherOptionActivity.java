/*
 * Builds the fragment for the other delivery options screen by forwarding one int from the
 * launching intent into the fragment's arguments under a shorter key. When the activity is
 * created, it also sets up the menu helper and applies the bar style.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.torlanix.activity.NyBaseContentFragmentActivity;

import appmain.BarStyleHelper;

import menu.ActivityMenuHelper;

public class ShoppingCartDeliveryOtherOptionActivity extends NyBaseContentFragmentActivity {

    @Override
    public Fragment createFragment() {
        Bundle bundle = getIntent().getExtras();
        // With no extras, an empty bundle makes getInt return 0, so the fragment then receives
        // position 0.
        if (bundle == null) {
            bundle = new Bundle();
        }
        int position = bundle.getInt("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartDeliveryOtherOptionArgumentProvider.position");

        Fragment fragment = new ShoppingCartDeliveryOtherOptionFragment();
        Bundle args = new Bundle();
        args.putInt("selected_position",position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setMenuHelper(new ActivityMenuHelper(this));
        BarStyleHelper.INSTANCE.apply(this, true);
    }
}
