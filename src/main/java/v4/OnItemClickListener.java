package v4;

/** Told when a list row is tapped, with the row's item. */
public interface OnItemClickListener {
    void onItemClick(Object item, int position);
}
