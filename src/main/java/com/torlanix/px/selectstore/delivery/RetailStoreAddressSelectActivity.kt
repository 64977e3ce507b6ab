/*
 * Hosts RetailStoreAddressSelectFragment through the base content activity, installs its menu
 * helper after the base onCreate, and passes permission results on to its fragments.
 */
package com.torlanix.px.selectstore.delivery

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torlanix.activity.NyBaseContentFragmentActivity
import menu.ActivityMenuHelper

/** The delivery-store screen. */
class RetailStoreAddressSelectActivity : NyBaseContentFragmentActivity() {
    override fun createFragment(): Fragment = RetailStoreAddressSelectFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMenuHelper(ActivityMenuHelper(this))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The fragment asks for location through this activity, so the result lands here and is
        // handed to each fragment in supportFragmentManager.
        supportFragmentManager.fragments.forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }
}
