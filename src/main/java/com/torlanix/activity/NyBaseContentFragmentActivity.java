/*
 * Puts the fragment from createFragment into the window's content area on first creation and lets
 * an optional ActivityMenuHelper answer toolbar taps before the default handling.
 */
package com.torlanix.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import menu.ActivityMenuHelper;

/** A screen that shows the one fragment it creates, with the app's action bar menu. */
public abstract class NyBaseContentFragmentActivity extends NyActionBarActivity {
    private ActivityMenuHelper menuHelper;

    public abstract Fragment createFragment();

    public void setMenuHelper(ActivityMenuHelper menuHelper) {
        this.menuHelper = menuHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the earlier fragment, so adding another here
        // would stack two. commitNow attaches it before onCreate returns.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, createFragment()).commitNow();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The helper is asked first. Only when it is absent or declines does the activity's
        // default handling run.
        return (menuHelper != null && menuHelper.onOptionsItemSelected(item)) || super.onOptionsItemSelected(item);
    }
}
