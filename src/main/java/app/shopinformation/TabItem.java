/*
 * Holds one pager tab: the fragment class name and bundle used to create it, its shown title, and
 * the key used to choose the initial tab.
 */
package app.shopinformation;

import android.os.Bundle;

public class TabItem {

    public String tabKey;
    public Bundle args;
    public final String fragmentClassName;
    public CharSequence title;

    public TabItem(String fc, Bundle args, String t, String key) {
        fragmentClassName = fc;
        this.args = args;
        title = t;
        tabKey = key;
    }

}
