package deeplink;

/**
 * PageAlias is used to map
 * shortCuts{"a", "b", "c", "m", "n", "o", "p", "q", "s"} to deep link page
 * url
 */
public enum PageAlias {

    // shortCuts
    b, // SalePageId
    /**
     * Each constant's name is the alias key itself, so renaming one changes both name() and what
     * valueOf accepts.
     */
    a, // ShopCategoryId
    n, // ShopCategoryName
    p, // ShopTabId
    q, // ShopName
    o, // SaleTypeId
    s, // ShopId
    m, // MemberID
    c, // CouponId

    // Other Alias
    loc, // LocationId
    pon, // PromotionId
    pnl, // NotificationId
    art, // ArticleId
    vid, // VideoId
    alb, // AlbumId
    tod, // OrderId
    /**
     * todv2 and invv2 are separate constants from tod and inv, so each form is its own alias.
     */
    todv2, // OrderId ( V2 alias )
    inv, // InvoiceId
    invv2, // InvoiceId ( V2 alias )
    epn, // EprivilegePromotionId
    epng, // EprivilegePromotionGroup Gid
    epnf, // EprivilegePromotionFreeShipping FreeShippingId
    mep, // MEPromotionId
    mepg, // MEPromotionGroup Gid
    mepf, // MEPromotionFreeShipping FreeShippingId
    epl, // CyteRo 的ecouponId
    eplg, // CyteRoGroup 的GroupId
    eplf, // CyteRoFreeShipping
    hsr, // HotSaleWeeklyId
    hsd, // HotSaleDailyId
    srh, // SearchKey
    atl, // ArticleListId
    vdl, // VideoListId
    abl, // AlbumListId
    pmd, // PromotionTabId
    pml, // PromotionListName
    act, // ActivityId
    lrp, // LocationRewardPointGroupId,
    mcl, // MyCouponTabId
    mpf, // FacebookId
    lpt, // LitePayPaymentMethodType
    ro, // 需要先登入才能导页
    furl, // fullUrl, 任意连结
    ccp, // CmsCustomPage id
    chp,
    ped,
    ppl,
    pph,
    mgoif, // MgoInviteFriend
    evl, // EVoucher
    so, // Subscription Order id

    /**
     * The lone semicolon ends the constant list, so it must stay if fields or methods are added
     * below.
     */
    ;

}
