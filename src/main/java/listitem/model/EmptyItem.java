/*
 * Row model with no content: getters return 0, null or false, both setters ignore their input, and
 * getType always reports 10.
 */
package listitem.model;

public class EmptyItem implements ListItem {
    @Override
    public int getValue() {
        return 0;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void setSummary(String summary) {

    }

    @Override
    public String getSummary() {
        return null;
    }

    @Override
    public int getType() {
        return 10;
    }

    @Override
    public boolean isChecked() {
        return false;
    }

    @Override
    public void setChecked(boolean checked) {

    }
}
