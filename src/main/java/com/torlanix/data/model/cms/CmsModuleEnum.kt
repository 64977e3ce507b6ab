package com.torlanix.data.model.cms

/** The CMS module kinds, by the ids the backend gives them. */
enum class CmsModuleEnum {
    HeaderA, HeaderB, HeaderPX, BannerA, BannerB, BannerC, BannerD, BannerE, ProductA, ProductB, BlogA, BlogB,
    ActivityA, ActivityB, BoardA, QuickEntryA, SearchA, BuyAgainProductA, CateringReservation,
    CateringReservationOrders, MemberCard,
}
