/*
 * Inflates the delivery info layout into itself and fills three text views each time the view is
 * attached to a window, reading from the public salePageWrapper field. Set the field before
 * attaching; if it is null, the views keep their layout text. Shipping types and recognised
 * payment types are each joined one per line, and the pay message is shown as HTML and hidden when
 * null.
 */
package delivery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.data.model.salepagev2info.PayProfileType;
import com.torlanix.data.model.salepagev2info.SalePageV2Info;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import app.main.LayoutIds;
import app.main.ViewIds;
import app.payment.PayType;
import app.text.HtmlUtils;

/** The delivery dialog's content: the sale page's delivery methods, payment methods and shipping note. */
public class DeliveryInfoView extends LinearLayout {
    public SalePageWrapper salePageWrapper;

    public DeliveryInfoView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // attachToRoot true makes the layout's views children of this LinearLayout.
        LayoutInflater.from(context).inflate(LayoutIds.layout_product_delivery_info, this, true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (salePageWrapper == null) {
            return;
        }
        SalePageV2Info info = salePageWrapper.salePageInfo;
        StringBuilder shipping = new StringBuilder();
        if (info.ShippingTypeList != null) {
            for (String type : info.ShippingTypeList) {
                // Adds a newline before every entry except the first.
                shipping.append(shipping.length() > 0 ? "\n" : "").append(type);
            }
        }
        ((TextView) findViewById(ViewIds.product_delivery_info_shipping)).setText(shipping);
        StringBuilder pay = new StringBuilder();
        if (info.PayProfileTypeDefList != null) {
            for (PayProfileType type : info.PayProfileTypeDefList) {
                // Payment types that PayType maps to Unknown are left out; for example, a list of
                // A and B with B unknown shows only A.
                if (PayType.from(type.payProfileTypeDef) != PayType.Unknown) {
                    pay.append(pay.length() > 0 ? "\n" : "").append(type.payProfileTypeDef);
                }
            }
        }
        ((TextView) findViewById(ViewIds.product_delivery_info_payment)).setText(pay);
        TextView note = findViewById(ViewIds.product_delivery_info_note);
        note.setVisibility(info.PayMessage == null ? View.GONE : View.VISIBLE);
        note.setText(HtmlUtils.fromHtml(info.PayMessage));
    }
}
