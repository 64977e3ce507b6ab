/*
 * Holds one sale page's data as a ProductInfoItem: title, images, prices, stock, sale flags, order
 * limits, dates, payment pairs, SKU property sets, review preview, regular order provider and
 * display tags. The constructor assigns fields straight from its arguments with no checks, so
 * lists and dates stay shared with the caller. getSalePageImages is the only derived value,
 * filtering images by type into a new list.
 */
package app.product.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.data.model.displaytag.DisplayTagGroup;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.salepage.RegularOrderProvider;
import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.salepage.SalePageImage;
import com.torlanix.data.model.salepage.SalePageMajor;
import com.torlanix.data.model.salepagev2info.PointsPayPairs;
import com.torlanix.product.ProductInfoItem;
import com.torlanix.product.data.SalePageReviewPreview;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SalePageInfo implements ProductInfoItem {
    public int salePageId;
    public int sortOrder;
    @Nullable
    public String title;
    @Nullable
    public ArrayList<SalePageImage> images;
    @Nullable
    public String subtitle;
    /**
     * Six price figures stored as given; the constructor relates none of them to another, so any
     * ordering between lowest and highest is up to the caller.
     */
    public BigDecimal price;
    public BigDecimal originalPrice;
    public BigDecimal lowestPrice;
    public BigDecimal highestPrice;
    public BigDecimal discountPrice;
    public BigDecimal memberPrice;
    @Nullable
    public String promotionText;
    public boolean isOnSale;
    public boolean isVisible;
    public int stockCount;
    public ArrayList<SalePageMajor> majors;
    public TorlanixDate createdDate;
    @Nullable
    public List<String> keywords;
    @Nullable
    public String shippingNote;
    @Nullable
    public String extraNote;
    public boolean isPreOrder;
    public BigDecimal deposit;
    public boolean isLimited;
    public boolean isFreeShipping;
    @Nullable
    public boolean isGiftable;
    /**
     * minOrderQuantity and maxOrderQuantity are stored independently; this class does not compare
     * them.
     */
    @NonNull
    public int minOrderQuantity;
    @NonNull
    public boolean isReturnable;
    @NonNull
    public List<PointsPayPairs> payPairs;
    @NonNull
    public boolean isTaxable;
    @Nullable
    public TorlanixDate startDate;
    @Nullable
    public TorlanixDate endDate;
    public int maxOrderQuantity;
    @NonNull
    public List<SKUPropertySet> skuPropertySets;
    @NonNull
    public SalePageReviewPreview reviewPreview;

    @Nullable
    public RegularOrderProvider regularOrderProvider;

    @Nullable
    public List<DisplayTagGroup> displayTags;

    public SalePageInfo(int salePageId, @Nullable String title, @Nullable ArrayList<SalePageImage> images, @Nullable String subtitle, BigDecimal price, BigDecimal originalPrice, BigDecimal lowestPrice, BigDecimal highestPrice, BigDecimal discountPrice, BigDecimal memberPrice, @Nullable String promotionText, boolean isOnSale, boolean isVisible, int stockCount, ArrayList<SalePageMajor> majors, ArrayList<String> saleproductmap, TorlanixDate createdDate, @Nullable List<String> keywords, @Nullable String shippingNote, @Nullable String extraNote, boolean isPreOrder, BigDecimal deposit, boolean isLimited, boolean isFreeShipping, @Nullable boolean isGiftable, @NonNull int minOrderQuantity, @NonNull boolean isReturnable, @NonNull List<PointsPayPairs> payPairs, @NonNull boolean isTaxable, int sortOrder, @Nullable TorlanixDate startDate, @Nullable TorlanixDate endDate, int maxOrderQuantity, @NonNull List<SKUPropertySet> skuPropertySets, SalePageReviewPreview reviewPreview, @Nullable RegularOrderProvider regularOrderProvider, @Nullable List<DisplayTagGroup> displayTags) {
        this.salePageId = salePageId;
        this.title = title;
        this.images = images;
        this.subtitle = subtitle;
        this.price = price;
        this.originalPrice = originalPrice;
        this.lowestPrice = lowestPrice;
        this.highestPrice = highestPrice;
        this.discountPrice = discountPrice;
        this.memberPrice = memberPrice;
        this.promotionText = promotionText;
        this.isOnSale = isOnSale;
        this.isVisible = isVisible;
        this.stockCount = stockCount;
        this.majors = majors;
        this.createdDate = createdDate;
        this.keywords = keywords;
        this.shippingNote = shippingNote;
        this.extraNote = extraNote;
        this.isPreOrder = isPreOrder;
        this.deposit = deposit;
        this.isLimited = isLimited;
        this.isFreeShipping = isFreeShipping;
        this.isGiftable = isGiftable;
        this.minOrderQuantity = minOrderQuantity;
        this.isReturnable = isReturnable;
        this.payPairs = payPairs;
        this.isTaxable = isTaxable;
        this.sortOrder = sortOrder;
        this.startDate = startDate;
        this.endDate = endDate;
        this.maxOrderQuantity = maxOrderQuantity;
        this.skuPropertySets = skuPropertySets;
        this.reviewPreview = reviewPreview;
        this.regularOrderProvider = regularOrderProvider;
        this.displayTags = displayTags;
    }

    /**
     * Returns only the images whose type is "SalePage".
     */
    @NonNull
    public ArrayList<SalePageImage> getSalePageImages() {
        // A null images gives a fresh empty list, so the @NonNull result holds even before images
        // are set.
        if (this.images == null) {
            return new ArrayList<>();
        }
        // Always a new list: callers may change it without affecting images, and the original
        // order is kept.
        ArrayList<SalePageImage> salePageImages = new ArrayList<>();
        for (SalePageImage salePageImage : this.images) {
            // Constant first, so an image with a null Type is skipped instead of throwing; case is
            // ignored. Example: types SalePage, Spec and salepage give a list of the first and
            // third images.
            if ("SalePage".equalsIgnoreCase(salePageImage.Type)) {
                salePageImages.add(salePageImage);
            }
        }
        return salePageImages;
    }
}
