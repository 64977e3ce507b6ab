/*
 * Title-and-summary row with an int value and no checked state. Every switch on viewType except
 * the one in getType has identical branches, so value, title and summary are stored, read and
 * replaced the same way for all viewTypes; viewType only picks the view type code.
 */
package listitem.model;

/**
 *     Title Summary
 */
public class TitleSummaryItem implements ListItem{
    // Variant selector; getType() maps it to the list view type
    public final int viewType;
    public int value;
    public String title;
    public String summary;


    public TitleSummaryItem(int value, String title, String summary,
                            int viewType) {
        this.viewType = viewType;
        // Identical branches: any viewType stores all three arguments.
        switch (viewType) {
            case 1:
                this.value = value;
                this.title = title;
                this.summary = summary;
                break;
            case 2:
                this.value = value;
                this.title = title;
                this.summary = summary;
                break;
            default:
                this.value = value;
                this.title = title;
                this.summary = summary;
                break;
        }
    }

    /**
     * Unlike CheckableItem, this replaces the summary for every viewType, including 0 and 1.
     */
    @Override
    public void setSummary(String summary) {
        switch (viewType) {
            case 0:
                this.summary = summary;
                break;
            case 1:
                this.summary = summary;
                break;
            default:
                this.summary = summary;
                break;
        }
    }

    @Override
    public int getValue() {
        switch (viewType) {
            case 0:
                return value;
            case 1:
                return value;
            default:
                return value;
        }
    }

    @Override
    public String getSummary() {
        switch (viewType) {
            case 0:
                return summary;
            case 1:
                return summary;
            default:
                return summary;
        }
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

    /**
     * viewType 0 gives 12, 1 gives 13 and any other value, such as 2 or -1, gives 14; among the
     * shown items only this class returns 12 to 14.
     */
    @Override
    public int getType() {
        switch (viewType) {
            case 0:
                return 12;
            case 1:
                return 13;
            default:
                return 14;
        }
    }

    /**
     * Not checkable: always false, and setChecked below discards its argument, so a toggle is
     * never remembered.
     */
    @Override
    public boolean isChecked() {
        return false;
    }

    @Override
    public void setChecked(boolean checked) {

    }
}
