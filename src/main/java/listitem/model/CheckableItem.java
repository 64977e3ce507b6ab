/*
 * Holds one checkable list row with an int value, title, summary and checked flag, plus a viewType
 * fixed at construction. The constructor stores all four fields the same way whatever the
 * viewType, and every getter returns its field unchanged for every viewType. viewType matters in
 * only two places: getType turns it into a list view type code, and setSummary stores new text
 * only for viewTypes outside 0 to 7. setChecked updates the flag for every viewType, so a toggle
 * is always kept.
 */
package listitem.model;

/**
 *     Title Summary Checked
 */
public class CheckableItem implements ListItem{
    // Variant selector; getType() maps it to the list view type
    public final int viewType;
    /**
     * The fields are public and non-final, so a direct write to summary bypasses the viewType rule
     * in setSummary.
     */
    public int value;
    public String title;
    public String summary;
    public boolean checked;

    public CheckableItem(int value, String title, String summary,
                         boolean checked, int viewType) {
        this.viewType = viewType;
        // Every case, including default, assigns the same four values, so any viewType, even
        // negative or above 8, gives the same stored state.
        switch (viewType) {
            case 1:
                this.value = value;
                this.title = title;
                this.summary = summary;
                this.checked = checked;
                break;
            case 2:
                this.value = value;
                this.title = title;
                this.summary = summary;
                this.checked = checked;
                break;
            case 3:
                this.value = value;
                this.title = title;
                this.summary = summary;
                this.checked = checked;
                break;
            case 4:
                this.value = value;
                this.title = title;
                this.summary = summary;
                this.checked = checked;
                break;
            case 5:
                this.value = value;
                this.title = title;
                this.summary = summary;
                this.checked = checked;
                break;
            case 6:
                this.value = value;
                this.title = title;
                this.summary = summary;
                this.checked = checked;
                break;
            case 7:
                this.value = value;
                this.title = title;
                this.summary = summary;
                this.checked = checked;
                break;
            case 8:
                this.value = value;
                this.title = title;
                this.summary = summary;
                this.checked = checked;
                break;
            default:
                this.value = value;
                this.title = title;
                this.summary = summary;
                this.checked = checked;
                break;
        }
    }

    /**
     * Keeps the existing summary when viewType is 0 through 7; only other values, such as 8 or -1,
     * reach the default branch that stores the argument. Example: an item built with viewType 3
     * still returns its constructor summary after setSummary("new").
     */
    @Override
    public void setSummary(String summary) {
        switch (viewType) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            case 6:
                break;
            case 7:
                break;
            default:
                this.summary = summary;
                break;
        }
    }

    /**
     * Every branch returns the same field, so the result does not depend on viewType.
     */
    @Override
    public int getValue() {
        switch (viewType) {
            case 0:
                return value;
            case 1:
                return value;
            case 2:
                return value;
            case 3:
                return value;
            case 4:
                return value;
            case 5:
                return value;
            case 6:
                return value;
            case 7:
                return value;
            default:
                return value;
        }
    }

    /**
     * Returns the stored summary for any viewType; for viewTypes 0 to 7 this is always the
     * constructor text, since setSummary leaves it untouched there.
     */
    @Override
    public String getSummary() {
        switch (viewType) {
            case 0:
                return summary;
            case 1:
                return summary;
            case 2:
                return summary;
            case 3:
                return summary;
            case 4:
                return summary;
            case 5:
                return summary;
            case 6:
                return summary;
            case 7:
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
            case 2:
                return title;
            case 3:
                return title;
            case 4:
                return title;
            case 5:
                return title;
            case 6:
                return title;
            case 7:
                return title;
            default:
                return title;
        }
    }

    /**
     * Same result for every viewType; the flag reflects the constructor value or the last
     * setChecked call.
     */
    @Override
    public boolean isChecked() {
        switch (viewType) {
            case 0:
                return checked;
            case 1:
                return checked;
            case 2:
                return checked;
            case 3:
                return checked;
            case 4:
                return checked;
            case 5:
                return checked;
            case 6:
                return checked;
            case 7:
                return checked;
            default:
                return checked;
        }
    }

    /**
     * Stores the flag for every viewType, unlike setSummary, which ignores most of them.
     */
    @Override
    public void setChecked(boolean checked) {
        switch (viewType) {
            case 0:
                this.checked = checked;
                break;
            case 1:
                this.checked = checked;
                break;
            case 2:
                this.checked = checked;
                break;
            case 3:
                this.checked = checked;
                break;
            case 4:
                this.checked = checked;
                break;
            case 5:
                this.checked = checked;
                break;
            case 6:
                this.checked = checked;
                break;
            case 7:
                this.checked = checked;
                break;
            default:
                this.checked = checked;
                break;
        }
    }

    /**
     * viewType 0 gives 3, 1 gives 4, 2 gives 1, 3 gives 2, 4 gives 5, 5 gives 8, 6 gives 9, 7
     * gives 7, and any other value gives 20. Example: viewType 8, which the constructor accepts,
     * returns 20. None of these codes is returned by the other ListItem classes shown, so each
     * code belongs to one item class.
     */
    @Override
    public int getType() {
        switch (viewType) {
            case 0:
                return 3;
            case 1:
                return 4;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 5;
            case 5:
                return 8;
            case 6:
                return 9;
            case 7:
                return 7;
            default:
                return 20;
        }
    }

}
