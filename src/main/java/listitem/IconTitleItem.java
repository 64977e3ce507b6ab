/*
 * A ListItem for a single-line row with an icon and a title, reported as view type 22.
 */
package listitem;

import listitem.model.ListItem;

/** Single-line action row with an icon and a title (view type 22). */
public class IconTitleItem implements ListItem {
    public final int icon;
    public final String title;

    public IconTitleItem(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    /**
     * getValue returns the icon, so code that reads an item's value gets the icon here.
     */
    @Override public int getValue() { return icon; }
    @Override public String getTitle() { return title; }
    /**
     * Summary and checked state are fixed: both setters are ignored.
     */
    @Override public void setSummary(String summary) { }
    @Override public String getSummary() { return null; }
    @Override public int getType() { return 22; }
    @Override public boolean isChecked() { return false; }
    @Override public void setChecked(boolean checked) { }
}
