/*
 * Holds one mutable text value; the class has no methods.
 */
package item;

public class PlainTextItem {
    public CharSequence text;

    public PlainTextItem(CharSequence text) {
        this.text = text;
    }
}
