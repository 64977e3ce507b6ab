/*
 * Wraps a SalePageV2Info, copying its fields into final ones with nulls replaced by zero or empty
 * lists, and adds the page's live state. The info object itself is kept by reference. Parcelling
 * writes the info and the live state as two Gson JSON strings, and reading parses them back in
 * that order.
 */
package com.torlanix.data.model.salepagev2info;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.salepage.SalePageImage;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** A loaded sale page with the values the screens read from it; EMPTY stands for no page. */
public class SalePageWrapper implements Parcelable {
    /**
     * Built from a blank SalePageV2Info, so its ids are 0 and price is zero.
     */
    public static final SalePageWrapper EMPTY = new SalePageWrapper(new SalePageV2Info());

    public final SalePageV2Info salePageInfo;
    public final int salePageId;
    public final int shopId;
    public final String title;
    public final BigDecimal price;
    public final BigDecimal suggestPrice;
    public final String statusDef;
    public final String soldOutActionType;
    public final int shopCategoryId;
    public final String shopCategoryText;
    public final List<SKUPropertySet> skuPropertySetList;
    public final List<SalePageImage> mainImageList;
    public final boolean isPointsPayProduct;

    public SalePageWrapper(SalePageV2Info info) {
        salePageInfo = info;
        salePageId = info.SalePageId;
        shopId = info.ShopId;
        title = info.Title;
        // A null Price becomes BigDecimal.ZERO, so price is never null; suggestPrice follows the
        // same rule.
        price = info.Price == null ? BigDecimal.ZERO : info.Price;
        suggestPrice = info.SuggestPrice == null ? BigDecimal.ZERO : info.SuggestPrice;
        statusDef = info.StatusDef;
        soldOutActionType = info.SoldOutActionType;
        shopCategoryId = info.ShopCategoryId;
        shopCategoryText = info.ShopCategoryText;
        // A missing list becomes a new empty ArrayList; a present one is shared with info, so a
        // change shows in both.
        skuPropertySetList = info.SKUPropertySetList == null ? new ArrayList<>() : info.SKUPropertySetList;
        mainImageList = info.ImageList == null ? new ArrayList<>() : info.ImageList;
        // Points pay needs at least one pair, so a null or empty list gives false.
        isPointsPayProduct = info.PointsPayPairsList != null && !info.PointsPayPairsList.isEmpty();
    }

    /** A page has SKUs to choose when it has spec dimensions (majors). */
    public boolean hasSKU() {
        return salePageInfo.MajorList != null && !salePageInfo.MajorList.isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Gson gson = new Gson();
        dest.writeString(gson.toJson(salePageInfo));
        // Both EMPTY and null write null, so after reading, a page whose state was never loaded
        // carries EMPTY again.
        dest.writeString(salePageRealTimeData == null
                || salePageRealTimeData == com.torlanix.data.model.salepage.SalePageRealTimeData.EMPTY
                ? null : gson.toJson(salePageRealTimeData));
    }

    public static final Creator<SalePageWrapper> CREATOR = new Creator<SalePageWrapper>() {
        @Override
        public SalePageWrapper createFromParcel(Parcel source) {
            Gson gson = new Gson();
            SalePageV2Info info = gson.fromJson(source.readString(), SalePageV2Info.class);
            String realTimeJson = source.readString();
            // The two-argument constructor is used only when a state string was written.
            return realTimeJson == null ? new SalePageWrapper(info) : new SalePageWrapper(info,
                    gson.fromJson(realTimeJson, com.torlanix.data.model.salepage.SalePageRealTimeData.class));
        }

        @Override
        public SalePageWrapper[] newArray(int size) {
            return new SalePageWrapper[size];
        }
    };

    /** The page's live state (sold out, not started); EMPTY until it is loaded with the page. */
    public com.torlanix.data.model.salepage.SalePageRealTimeData salePageRealTimeData =
            com.torlanix.data.model.salepage.SalePageRealTimeData.EMPTY;

    /**
     * this(info) runs the field initializer that sets EMPTY, then realTimeData replaces it; a null
     * realTimeData stays null.
     */
    public SalePageWrapper(SalePageV2Info info, com.torlanix.data.model.salepage.SalePageRealTimeData realTimeData) {
        this(info);
        salePageRealTimeData = realTimeData;
    }

    /** The page of a sale page answer; an answer with no page gives an empty page. */
    public SalePageWrapper(com.torlanix.data.model.apiresponse.ApiResult<SalePageV2Info> answer) {
        // An answer with null data wraps a blank info, giving the same zero and empty values as
        // EMPTY but a separate object.
        this(answer.getData() != null ? answer.getData() : new SalePageV2Info());
    }
}
