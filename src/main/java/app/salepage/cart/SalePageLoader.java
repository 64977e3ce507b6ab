/*
 * Declares the callbacks a sale page load reports through and holds one load's state: its
 * subscriptions, the loaded SalePageWrapper and an optional regular order.
 */
package app.salepage.cart;

import androidx.annotation.Nullable;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepage.SalePageRegularOrder;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import rx.DisposableHolder;

public class SalePageLoader {

    /**
     * SalePageSubscriber calls onSuccess or onError, then always onFinished with the same
     * ReturnCode.
     */
    public interface LoadListener {
        void onSuccess(SalePageWrapper salePageWrapperData);
        void onError(String message);
        void onFinished(ReturnCode returnCode);
    }

    public interface ActionListener {
        void onAction();
        void onOrderLoaded(SalePageWrapper salePageWrapperData, @Nullable SalePageRegularOrder regularOrder);
    }

    public DisposableHolder disposables = new DisposableHolder();
    public SalePageWrapper salePageWrapper;
    public SalePageRegularOrder regularOrder;


}
