/*
 * Value-and-title row with no summary or checked state: getSummary returns null, isChecked returns
 * false and both setters discard their argument. value and title are set in the constructor the
 * same way for every viewType, and viewType only selects the code getType returns.
 */
package listitem.model;

/**
 * Value, Title
 */
public class ValueTitleItem implements ListItem {

    // Variant selector; getType() maps it to the list view type
    public final int viewType;

    public int value;
    public String title;

    public ValueTitleItem(int value, String title, int viewType) {
        this.viewType = viewType;

        // Cases 1 to 3 and default are identical, so viewType has no effect on the stored values.
        switch (viewType) {
            case 1:
                this.value = value;
                this.title = title;
                break;
            case 2:
                this.value = value;
                this.title = title;
                break;
            case 3:
                this.value = value;
                this.title = title;
                break;
            default:
                this.value = value;
                this.title = title;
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
            case 2:
                return value;
            default:
                return value;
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
            default:
                return title;
        }
    }

    @Override
    public void setSummary(String summary) {

    }

    /**
     * Returns null rather than the empty string HeaderItem gives, so code displaying the summary
     * has to handle null.
     */
    @Override
    public String getSummary() {
        return null;
    }

    /**
     * viewType 0 gives 18, 1 gives 19, 2 gives 16 and any other value gives 17; example: viewType
     * 3, handled in the constructor, yields 17.
     */
    @Override
    public int getType() {
        switch (viewType) {
            case 0:
                return 18;
            case 1:
                return 19;
            case 2:
                return 16;
            default:
                return 17;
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
