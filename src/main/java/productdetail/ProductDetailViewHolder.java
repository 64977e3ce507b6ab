/*
 * Binds the product page's top row. The constructor finds the views once and registers a page
 * listener that writes the "current/total" counter. Each bind feeds the image URLs to
 * ProductPager, refreshes the counter by calling that listener, and sets the promotion tag, the
 * title and the prices. The original price shows struck through only when it is above the current
 * price.
 */
package productdetail;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torlanix.data.model.salepage.SalePageImage;
import com.torlanix.product.ui.ProductSmallTagView;

import java.util.ArrayList;
import java.util.List;

import app.main.ViewIds;
import app.product.model.SalePageInfo;
import app.ui.adapter.ItemViewHolder;
import price.FormattedPrice;
import price.PriceFormatHelper;
import productpager.ProductPager;

/** The product page's top row: the image pager with its page counter, a promotion tag, the title and the prices. */
public class ProductDetailViewHolder extends ItemViewHolder {

    /** Who hears of the header's tabs. */
    public interface TabCallback {
    }

    /** The fragment the row belongs to. */
    public interface FragmentCallback {
    }

    /** The row's views. */
    public static final class Binding {
        /**
         * Pager, counter, texts and tag, looked up once when the row is made.
         */
        public final ProductPager pager;
        public final TextView pageText;
        public final TextView title;
        public final TextView price;
        public final TextView suggestPrice;
        public final ProductSmallTagView tag;

        Binding(View root) {
            pager = root.findViewById(ViewIds.viewholder_product_pager_pager);
            pageText = root.findViewById(ViewIds.viewholder_product_pager_page_text);
            title = root.findViewById(ViewIds.viewholder_product_title);
            price = root.findViewById(ViewIds.viewholder_product_price);
            suggestPrice = root.findViewById(ViewIds.viewholder_product_suggest_price);
            tag = root.findViewById(ViewIds.viewholder_product_small_tag);
        }
    }

    public final Binding binding;
    public ProductPager.Callback pagerListener;
    public TabCallback headerListener;
    public View.OnClickListener sharedListener;
    public FragmentCallback tabListener;
    /**
     * Writes the 1-based page over the pager's URL count. Page 0 of 5 shows "1/5".
     */
    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            binding.pageText.setText((position + 1) + "/" + binding.pager.imageUrls.size());
        }
    };

    public ProductDetailViewHolder(View itemView) {
        super(itemView);
        binding = new Binding(itemView);
        // Registered once here, not in bind, so rebinding never stacks page listeners.
        binding.pager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void bind(Object element, int position) {
        SalePageInfo info = (SalePageInfo) element;
        List<String> urls = new ArrayList<>();
        for (SalePageImage image : info.getSalePageImages()) {
            urls.add(image.PicUrl);
        }
        binding.pager.setImages(urls);
        // Replacing the images does not call onPageSelected, so the counter is refreshed by hand
        // for the page the pager is on.
        pageChangeListener.onPageSelected(binding.pager.getCurrentItem());
        binding.title.setText(info.title);
        // A null promotion text hides the tag and blanks its text.
        binding.tag.setVisibility(info.promotionText == null ? View.GONE : View.VISIBLE);
        binding.tag.setText(info.promotionText == null ? "" : info.promotionText);
        FormattedPrice price = PriceFormatHelper.format(info.price);
        price.formatted = true;
        binding.price.setText(price.toString());
        // The suggested price shows only when present and above the price. 1200 against 990 shows
        // it, while 990 against 990 hides it.
        if (info.originalPrice != null && info.originalPrice.compareTo(info.price) > 0) {
            FormattedPrice original = PriceFormatHelper.format(info.originalPrice);
            original.formatted = true;
            binding.suggestPrice.setText(original.toString());
            // OR-ing in the strike-through flag keeps the view's other paint flags.
            binding.suggestPrice.setPaintFlags(binding.suggestPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            binding.suggestPrice.setVisibility(View.VISIBLE);
        } else {
            binding.suggestPrice.setVisibility(View.GONE);
        }
    }
}
