/*
 * Section header row that holds only a title; value is 0, summary is an empty string, checked is
 * false and both setters do nothing. viewType affects only the code getType returns.
 */
package listitem.model;

public class HeaderItem implements ListItem {
    // Variant selector; getType() maps it to the list view type
    public final int viewType;

    public String title;

    public HeaderItem(String title, int viewType) {
        this.viewType = viewType;
        // All branches assign the same title, so any viewType stores it.
        switch (viewType) {
            case 1:
                this.title = title;
                break;
            case 2:
                this.title = title;
                break;
            default:
                this.title = title;
                break;
        }
    }

    @Override
    public int getValue() {
        return 0;
    }

    @Override
    public String getTitle() {
        switch (viewType) {
            case 0:
                return title;
            case 1:
                return title;
            default:
                return title;
        }
    }

    @Override
    public void setSummary(String summary) {

    }

    @Override
    public String getSummary() {
        return "";
    }

    /**
     * viewType 0 gives 6, 1 gives 0 and anything else, such as 2, gives 11; no other ListItem
     * class shown returns these codes.
     */
    @Override
    public int getType() {
        switch (viewType) {
            case 0:
                return 6;
            case 1:
                return 0;
            default:
                return 11;
        }
    }

    @Override
    public boolean isChecked() {
        return false;
    }

    @Override
    public void setChecked(boolean checked) {

    }
}
