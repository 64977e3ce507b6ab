/*
 * Hosts a single fragment whose class name travels in the intent under EXTRA_PAGE, passing it the
 * whole set of intent extras as its arguments.
 */
package com.torlanix.module.coupon.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** Shows one coupon page (a fragment, named in the intent with its arguments). */
class CouponHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment itself, so a new one is added
        // only on first creation.
        if (savedInstanceState == null) {
            // The page extra must be present; intent() always sets it, and a missing one throws
            // here.
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, intent.getStringExtra(EXTRA_PAGE)!!)
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        }
    }

    companion object {
        const val EXTRA_PAGE = "page"

        /**
         * The page name is put after args, so an args key named "page" is overwritten.
         */
        fun intent(context: Context, page: Class<out Fragment>, args: Bundle): Intent =
            Intent(context, CouponHostActivity::class.java).putExtras(args).putExtra(EXTRA_PAGE, page.name)
    }
}
