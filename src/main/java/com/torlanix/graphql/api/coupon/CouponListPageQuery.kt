package com.torlanix.graphql.api.coupon

import app.graphql.GraphQLQuery
import com.torlanix.data.model.php.PhpCouponItem

/** The shop's store coupons: all of them, or only the member's own (mine). */
class CouponListPageQuery(val shopId: Int, val mine: Boolean) : GraphQLQuery<CouponListPageQuery.Data> {
    override val operationName = "CouponListPage"
    override val dataType = Data::class.java

    override fun variables(): Map<String, Any?> = mapOf("shopId" to shopId, "mine" to mine)

    class Data(val page: Page?)

    class Page(val couponListPage: CouponListPage?)

    class CouponListPage(val feed: List<PhpCouponItem>?)
}
