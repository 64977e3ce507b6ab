/*
 * A ListItem for a two-line row with an icon, a title and a summary, reported as view type 15.
 */
package listitem;

import listitem.model.ListItem;

/** Two-line navigation row with an icon, a title and a summary (view type 15). */
public class IconTitleSummaryItem implements ListItem {
    public final int icon;
    public final String title;
    public String summary;

    public IconTitleSummaryItem(int icon, String title, String summary) {
        this.icon = icon;
        this.title = title;
        this.summary = summary;
    }

    @Override public int getValue() { return icon; }
    @Override public String getTitle() { return title; }
    /**
     * The only setter that changes anything; icon and title are final. Checked state stays false
     * whatever is set.
     */
    @Override public void setSummary(String summary) { this.summary = summary; }
    @Override public String getSummary() { return summary; }
    @Override public int getType() { return 15; }
    @Override public boolean isChecked() { return false; }
    @Override public void setChecked(boolean checked) { }
}
