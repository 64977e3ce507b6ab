/*
 * Display contract for the sale page: loading, API error, empty and message states, plus showing
 * the page with or without a regular order and updating one item by position.
 */
package app.salepage.cart;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepage.SalePageRegularOrder;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import jalnolia.GaPageData;

public interface SalePageView {

    void showLoading();

    void showApiError(ReturnCode returnCode);

    void showSalePage(SalePageWrapper salePageWrapperData, GaPageData gaPageData);

    /**
     * Like showSalePage but also passes the regular order, which may be null.
     */
    void showSalePageWithOrder(@NonNull SalePageWrapper salePageWrapperData, @NonNull GaPageData gaPageData, @Nullable SalePageRegularOrder regularOrder);

    void updateItem(@NonNull GaPageData gaPageData, int pos);

    void showEmpty();

    void showMessage(@NonNull String message);

    void showErrorCode(int statusCode);

    @Deprecated
    void showLegacyEvent(int pos, int pageTitle, int lastPagePosition);
}
