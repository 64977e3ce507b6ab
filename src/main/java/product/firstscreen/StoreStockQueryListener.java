/*
 * Opens the store stock query route with a bundle holding the fragment's sale page wrapper. When
 * the fragment has a selected spec, the bundle also holds the id of the SKU whose property-name
 * set equals that spec, under "skuId".
 */
package product.firstscreen;

import android.os.Bundle;

import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import app.product.model.ProductStoreStockValue;
import router.Router;
import router.RouteBuilder;
import v4.OnItemClickListener;

public class StoreStockQueryListener implements OnItemClickListener {
    public final ProductFirstScreenFragment fragment;

    public StoreStockQueryListener(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object object, int position) {
        // Only the cast is checked; the stock query uses the fragment's sale page and the SKU chosen on it.
        ProductStoreStockValue storeInfoValue = (ProductStoreStockValue) object;
        Router router = Router.INSTANCE;
        SalePageWrapper wrapper = fragment.salePageWrapper;
        Bundle bundle = new Bundle();
        bundle.putParcelable("salePageWrapper", wrapper);
        // The loop does not stop at a match, so the last matching SKU wins. With no match, or with
        // no selected spec, the bundle has no "skuId" entry, and a null wrapper throws here.
        for (SKUPropertySet sku : wrapper.skuPropertySetList) {
            if (fragment.selectedSpec != null && fragment.selectedSpec.equals(sku.PropertyNameSet)) {
                bundle.putLong("skuId", sku.SaleProductSKUId);
            }
        }
        // The route is found by this fully qualified name string, so the name must match the
        // registered route exactly.
        RouteBuilder.build(router, "com.torlanix.base.router.args.StoreStockQueryFragment", bundle).open(fragment.getContext(), null);
    }
}
