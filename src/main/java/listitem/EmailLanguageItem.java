package listitem;

import listitem.model.ListItem;

/** The e-mail language row: its title is the chosen language's name (view type 21). */
public class EmailLanguageItem implements ListItem {
    public final String title;

    public EmailLanguageItem(String title) {
        this.title = title;
    }

    @Override public int getValue() { return 0; }
    @Override public String getTitle() { return title; }
    @Override public void setSummary(String summary) { }
    @Override public String getSummary() { return null; }
    @Override public int getType() { return 21; }
    @Override public boolean isChecked() { return false; }
    @Override public void setChecked(boolean checked) { }
}
