package product.firstscreen;

import android.os.Bundle;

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
        // Only the cast is checked; the stock query always uses the fragment's sale page.
        ProductStoreStockValue storeInfoValue = (ProductStoreStockValue) object;
        Router router = Router.INSTANCE;
        SalePageWrapper wrapper = fragment.salePageWrapper;
        Bundle bundle = new Bundle();
        // Route name and bundle key are matched by string, so the compiler cannot check them.
        bundle.putParcelable("salePageWrapper", wrapper);
        RouteBuilder.build(router, "com.torlanix.base.router.args.StoreStockQueryFragment", bundle).open(fragment.getContext(), null);
    }
}
