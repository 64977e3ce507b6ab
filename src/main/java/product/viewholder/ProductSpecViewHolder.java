/*
 * Renders a product spec table by inflating one row per NotKeyProperty into the holder's root
 * LinearLayout each time bind runs. Each row shows the property title and its values joined into
 * one string, built with a single StringBuilder reused across rows.
 */
package product.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import app.main.LayoutIds;
import app.main.ViewIds;

import com.torlanix.data.bffmodel.salepage.NotKeyProperty;

import java.util.List;

import item.ProductSpecItem;

import base.BaseViewHolder;

public class ProductSpecViewHolder extends BaseViewHolder {
    public LinearLayout container;
    public ProductSpecViewHolder(final View itemView) {
        super(itemView);
        ViewCompat.setElevation(itemView, 1.0F);
        // The root view must itself be a LinearLayout, or this cast throws.
        this.container = (LinearLayout) itemView;
    }

    @Override
    public void bind(Object item, int position) {
        ProductSpecItem _item = (ProductSpecItem) item;

        // Holders are reused, so rows from the previous item must be dropped before the new ones
        // are added.
        container.removeAllViews();

        List<NotKeyProperty> properties = _item.properties;
        StringBuilder stringBuilder = new StringBuilder();
        for (NotKeyProperty property : properties) {
            // With attachToRoot false the container only supplies layout params, and the row is
            // returned unattached; addView below attaches it.
            View row = LayoutInflater.from(itemView.getContext()).inflate(
                    LayoutIds.product_salepage_product_spec_tablerow,
                    container,
                    false
            );

            TextView titleTextView = row.findViewById(ViewIds.product_salepage_product_spec_title);
            titleTextView.setText(property.title);

            List<String> values = property.values;
            for (String value : values) {
                // Values are appended with no separator: ["Red", "Blue"] shows as "RedBlue".
                stringBuilder.append(value);
            }

            TextView contentTextView = row.findViewById(ViewIds.product_salepage_product_spec_content);
            contentTextView.setText(stringBuilder.toString());
            // Clears the shared builder so the next row does not start with this row's values.
            stringBuilder.delete(0, stringBuilder.length());

            container.addView(row);
        }
    }
}
