/*
 * An activity whose content fragment is a WebFragment for the intent's URL extra; the activity
 * menu helper is set after the base setup.
 */
package com.torlanix.web

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torlanix.activity.NyBaseContentFragmentActivity
import menu.ActivityMenuHelper

/** The in-app web screen for the URL in its intent. */
class WebActivity : NyBaseContentFragmentActivity() {
    /**
     * A missing extra becomes an empty URL rather than null.
     */
    override fun createFragment(): Fragment = WebFragment.newInstance(intent.getStringExtra(WebFragment.ARG_URL).orEmpty())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMenuHelper(ActivityMenuHelper(this))
    }
}
