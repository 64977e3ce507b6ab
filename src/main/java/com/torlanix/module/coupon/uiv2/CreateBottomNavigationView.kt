/*
 * Factory that creates a new NyBottomNavigationView from the given Context on each call, passing
 * null as the second constructor argument.
 */
package com.torlanix.module.coupon.uiv2

import android.content.Context
import com.torlanix.views.NyBottomNavigationView

internal object CreateBottomNavigationView : Function1<Context, NyBottomNavigationView> {

    override fun invoke(context: Context): NyBottomNavigationView = NyBottomNavigationView(context, null)
}
