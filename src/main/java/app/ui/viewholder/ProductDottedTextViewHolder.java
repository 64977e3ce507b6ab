/*
 * View holder that finds a ProductDottedTextView inside the row by id and, on bind, casts the item
 * to DottedTextItem and sets its text; the index argument is not used and the row gets elevation
 * 1.
 */
package app.ui.viewholder;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.torlanix.product.ui.ProductDottedTextView;

import app.main.ViewIds;

import base.BaseViewHolder;

import item.DottedTextItem;

/**
 * 點線 TextView
 */
public class ProductDottedTextViewHolder extends BaseViewHolder {

    public ProductDottedTextView text;

    public ProductDottedTextViewHolder(View itemView) {
        super(itemView);
        ViewCompat.setElevation(itemView, 1.0F);
        text = itemView.findViewById(ViewIds.viewholder_product_dotted_textview);
    }

    @Override
    public void bind(Object obj, int index) {
        DottedTextItem textItem = (DottedTextItem) obj;
        text.setText(textItem.text);
    }
}
