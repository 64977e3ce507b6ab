/*
 * Pairs a related sale page with why it is shown, as one row of the related list; both fields are
 * fixed at construction.
 */
package product.item;

import com.torlanix.data.model.salepagev2info.RelatedSalePage;

/** A related product row. */
public class RelatedProductItem {
    public final RelatedProductType type;
    public final RelatedSalePage product;

    public RelatedProductItem(RelatedProductType type, RelatedSalePage product) {
        this.type = type;
        this.product = product;
    }
}
