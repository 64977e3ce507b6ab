/*
 * Shared contract for list row models: value, title, summary, checked state and view type code.
 */
package listitem.model;

public interface ListItem {
        int getValue();

        String getTitle();

        void setSummary(String summary);

        String getSummary();

        int getType();

        boolean isChecked();

        void setChecked(boolean Checked);
}
