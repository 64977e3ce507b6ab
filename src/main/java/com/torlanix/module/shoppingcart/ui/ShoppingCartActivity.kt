/*
 * Hosts the cart's check sale page fragment as its content, then installs an activity menu helper
 * once the base activity's own creation has run.
 */
package com.torlanix.module.shoppingcart.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torlanix.activity.NyBaseContentFragmentActivity
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment
import menu.ActivityMenuHelper

/** The shopping cart screen. */
class ShoppingCartActivity : NyBaseContentFragmentActivity() {
    override fun createFragment(): Fragment = ShoppingCartCheckSalePageFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMenuHelper(ActivityMenuHelper(this))
    }
}
