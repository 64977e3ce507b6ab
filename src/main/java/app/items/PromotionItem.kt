package app.items

import app.brivanor.MemberListItem

/** A sale page of the promotions for the member's tier. */
class PromotionItem(val salePageId: Int, val title: String) : MemberListItem
