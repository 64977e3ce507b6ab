/*
 * Click handler for web items that opens the item's URL through the fragment's openUrl, titled
 * with the fragment's page title.
 */
package app.product.secondscreen;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.product.secondscreen.ProductSecondScreenFragment;

import item.WebItem;

import v4.OnItemClickListener;

public class ProductLinkCallback implements OnItemClickListener {

    public final ProductSecondScreenFragment fragment;

    public ProductLinkCallback(ProductSecondScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object item, int position) {
        // The item must be a WebItem; a detached fragment or an empty URL makes the click do
        // nothing.
        String externalUrl = ((WebItem) item).url;
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            if (!TextUtils.isEmpty(externalUrl)) {
                ProductSecondScreenFragment.openUrl(fragment, activity, externalUrl, fragment.pageTitle);
            }
        }
    }
}
