package app.shophome;

import homeitem.HomeItem;

/** Takes a tap on a shop home row. */
public interface ItemClickListener {
    void handleClick(HomeItem item, int position);
}
