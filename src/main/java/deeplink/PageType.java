/*
 * Lists the in-app page kinds that deep links resolve to, with Unknown as the catch-all result.
 * from matches a text name against the constant names, ignoring case.
 */
package deeplink;

/**
 * PageType is used to map deep link page url to local specified page
 */
public enum PageType {
    // ShopSalePage
    ShopSalePageCategory, MallSalePageCategory, NotificationCenter, SalePage, QuestionList, TelriNexList, ShopHome, MallHome, Custom, LocationList,

    // E-Coupon
    Coupon,
    CouponList,

    Article, Video, Album, @Deprecated TelriNexDetail,
    TelriNexDetailV2, Invoice, InvoiceV2,

    CyteRo, GiftCyteRo, FreeShippingCyteRo,

    MyCyteRo, MyGiftCyteRo, MyFreeShippingCyteRo,

    CyteRoList, GiftCyteRoList, FreeShippingCyteRoList,

    HotSaleWeekly, HotSaleDaily, Search, ArticleList, VideoList, AlbumList,

    Promotion, PromotionList, Activity, LocationRewardPoint,

    MyCouponList,

    MemberProfile, LoyaltyPoint, RegularOrder,

    FullUrl,

    CmsCustomPage,
    CmsHiddenPage,

    PromotionEngine,

    PartialPickupList,
    PartialPickupHistory,
    MGOInvitingFriends,
    EVoucher,
    SubscriptionOrder,
    @Deprecated ThirdPartyAuth,
    LinePayConfirm,
    LinePayCancel,
    JKOPay,
    ICashPay,
    BoCPay,
    ThirdPartyPayConfirm,
    ThirdPartyPayCancel,
    PXPayConfirm,
    PXPayCancel,
    MyCyteRoGiftTab,
    MyCyteRoStoreTab,
    PayChannelReturn,
    Login,
    ShoppingCart,
    Unknown,
    ;

    /**
     * 取得进入源所對應的PageType
     */
    public static PageType from(String typeName) {
        // A null name returns Unknown before any scan.
        if (typeName == null) {
            return Unknown;
        }
        try {
            // Scans the constants in declaration order and returns the first whose name equals the
            // input ignoring case, so "salepage" and "SALEPAGE" both give SalePage. Deprecated
            // constants still match, and text that matches no constant yields Unknown.
            for (PageType pageType: values()) {
                if (pageType.name().equalsIgnoreCase(typeName)) {
                    return pageType;
                }
            }
            return Unknown;
        } catch (IllegalArgumentException err) {
            return Unknown;
        }
    }
};
