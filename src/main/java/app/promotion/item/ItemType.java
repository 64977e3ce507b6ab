/*
 * Lets a mixed list tell its entries apart by an integer type.
 */
package app.promotion.item;

public interface ItemType<T> {
    int getType();
}
