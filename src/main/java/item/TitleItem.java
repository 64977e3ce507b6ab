package item;

/** A section title row. */
public class TitleItem {
    public final String title;

    public TitleItem(String title) {
        this.title = title;
    }
}
