/*
 * Mirrors the backend's sale page as public mutable fields. SalePageWrapper reads it, replacing a
 * missing Price, SuggestPrice, SKU list or image list with zero or an empty list. Gson turns it to
 * and from JSON when the wrapper is parcelled.
 */
package com.torlanix.data.model.salepagev2info;

import com.torlanix.data.bffmodel.salepage.NotKeyProperty;
import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.salepage.SalePageImage;
import com.torlanix.data.model.salepage.SalePageMajor;
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;

import java.math.BigDecimal;
import java.util.ArrayList;

import board.StaffBoardItem;

/** A sale page as the backend sends it. */
public class SalePageV2Info {
    public int SalePageId;
    public int ShopId;
    public String Title;
    public String SubTitle;
    /**
     * Null when absent; SalePageWrapper turns null into zero.
     */
    public BigDecimal Price;
    public BigDecimal SuggestPrice;
    public String StatusDef;
    public String KindDef;
    public String SoldOutActionType;
    public int ShopCategoryId;
    public String ShopCategoryText;
    public ArrayList<SalePageImage> ImageList;
    /**
     * Drives SalePageWrapper.hasSKU, where a non-empty list means there are SKUs to choose.
     */
    public ArrayList<SalePageMajor> MajorList;
    public ArrayList<SKUPropertySet> SKUPropertySetList;
    /**
     * A non-empty list makes the wrapper flag the page as a points-pay product.
     */
    public ArrayList<PointsPayPairs> PointsPayPairsList;
    public ArrayList<PayProfileType> PayProfileTypeDefList;
    public String PayMessage;
    public ArrayList<String> ShippingTypeList;
    public ArrayList<ProductApplicableActivityDetailModel> PromotionList;
    public String Description;
    public String DescriptionUrl;
    public String VideoUrl;
    public ArrayList<NotKeyProperty> NotKeyPropertyList;
    public int BrandId;
    public String BrandName;
    public ArrayList<String> SmartTagList;
    public ArrayList<StaffBoardItem> RelatedStaffBoardList;
    public ArrayList<RelatedSalePage> RelatedSalePageList;
    public String VirtualProductType;
    public boolean IsShowStoreStock;
}
