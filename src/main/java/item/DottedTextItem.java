/*
 * Wraps one CharSequence that can be replaced, and adds no behavior of its own.
 */
package item;

public class DottedTextItem {
    public CharSequence text;

    public DottedTextItem(CharSequence text) {
        this.text = text;
    }
}
