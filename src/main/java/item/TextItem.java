/*
 * Wraps one replaceable CharSequence and adds no other state or behavior.
 */
package item;

public class TextItem {
    public CharSequence text;

    public TextItem(CharSequence text) {
        this.text = text;
    }
}
