package item;

/** An empty row that keeps room at the end of a list. */
public class PlaceholderItem {
}
