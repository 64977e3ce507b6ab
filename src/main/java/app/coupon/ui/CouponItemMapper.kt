/*
 * Turns a server Coupon into display models for the coupon list, with all text taken from the
 * given Context's localized strings. toCouponItem builds the CouponInfo text: title, tags,
 * discount, member tier, rule and a new-item flag. toCouponInfo builds a CouponStubInfo holding
 * one take-side button. withUseButton later rewrites such a stub for a coupon the user holds,
 * putting in its own id, end time and a Use or disabled button. Prices pass through formatPrice,
 * which needs PriceFormatHelper to be set up and converts the amount by the current currency rate.
 */
package app.coupon.ui

import android.content.Context
import app.coupon.R
import app.coupon.model.ButtonStyle
import app.coupon.model.CouponActionType
import app.coupon.model.CouponButton
import app.coupon.model.CouponInfo
import app.coupon.model.CouponStubInfo
import app.coupon.model.ReminderBannerState
import app.coupon.model.ReminderState
import app.currency.CurrencyHelper
import app.cytero.CyteroUtils
import app.price.PriceFormat
import app.price.PriceFormatHelper
import com.torlanix.data.model.cytero.v2.Coupon
import com.torlanix.data.model.cytero.v2.CouponCatalog
import com.torlanix.data.model.cytero.v2.CouponDiscountType
import com.torlanix.data.model.cytero.v2.CouponMemberTier
import com.torlanix.data.model.cytero.v2.CouponType
import java.math.BigDecimal
import java.text.DecimalFormat

class CouponItemMapper(private val context: Context) {

    fun toCouponItem(coupon: Coupon): CouponInfo {
        val type: CouponType? = coupon.couponType
        // The title depends only on the coupon type, and CyteRoCustom shows the coupon's own name.
        // A null or unlisted type gives an empty title.
        val name: String = when (type) {
            CouponType.Store -> context.getString(R.string.coupon_list_tag_store)
            CouponType.Discount -> context.getString(R.string.coupon_list_item_title)
            CouponType.Shipping -> context.getString(R.string.coupon_list_shipping_coupon_title)
            CouponType.Gift -> context.getString(R.string.gift_coupon_type)
            CouponType.CyteRoCustom -> coupon.cyteRoCustomName.orEmpty()
            else -> ""
        }

        val tags: MutableList<String> = mutableListOf()
        val isOnline: Boolean = coupon.isOnline ?: false
        val isOffline: Boolean = coupon.isOffline ?: false
        // Branches are checked in order, so the second one means online only and the third one
        // means offline only. If either flag is null, the result is empty.
        val cases: String = when {
            coupon.isOnline != null && coupon.isOffline != null && (isOffline && isOnline) -> {
                context.getString(R.string.coupon_tag_offline_and_online)
            }
            coupon.isOnline != null && coupon.isOffline != null && isOnline -> {
                context.getString(R.string.coupon_tag_online)
            }
            coupon.isOnline != null && coupon.isOffline != null && isOffline -> {
                context.getString(R.string.coupon_tag_offline)
            }
            else -> ""
        }

        // The channel entry is always added first, even when it is empty, so tags always has at
        // least one element. Catalog names follow in catalog order, and a null name becomes an
        // empty string.
        tags.add(cases)
        val catalogList: List<CouponCatalog> = coupon.catalogList ?: emptyList()
        val tagList: List<String> = catalogList.map { catalog: CouponCatalog -> catalog.name.orEmpty() }
        tags.addAll(tagList)

        val discountType: CouponDiscountType? = coupon.discountType
        val discountPriceBigDecimal: BigDecimal? = coupon.discountPrice
        val discountPricePercent: BigDecimal? = coupon.discountPercent
        // Only Discount and Shipping coupons get an amount, and its form depends on discountType.
        // Store gets a fixed title, and any other type or unmatched discountType gives an empty
        // string.
        val discount = when (type) {
            CouponType.Store -> {
                context.getString(R.string.coupon_center_store_coupon_title)
            }
            CouponType.Discount -> {
                when (discountType) {
                    CouponDiscountType.ByPrice -> {
                        // A missing price or percent is shown as zero rather than skipped, so a
                        // ByPrice coupon without discountPrice still shows a formatted zero.
                        formatPrice(discountPriceBigDecimal ?: BigDecimal.ZERO)
                    }
                    CouponDiscountType.ByPercent -> {
                        context.getString(
                            R.string.shop_home_cytero_discount,
                            CyteroUtils.formatPercent(context, discountPricePercent?.toDouble() ?: 0.0)
                        )
                    }
                    else -> ""
                }
            }
            CouponType.Shipping -> {
                when (discountType) {
                    CouponDiscountType.FreeShippingByPrice -> {
                        context.getString(
                            R.string.coupon_shipping_coupon_discount_amount,
                            formatPrice(discountPriceBigDecimal ?: BigDecimal.ZERO)
                        )
                    }
                    CouponDiscountType.FreeShippingByPercent -> {
                        context.getString(
                            R.string.coupon_shipping_coupon_discount_percent,
                            CyteroUtils.formatPercent(context, discountPricePercent?.toDouble() ?: 0.0)
                        )
                    }
                    CouponDiscountType.FreeShipping -> {
                        context.getString(R.string.coupon_shipping_coupon_discount_free)
                    }
                    else -> ""
                }
            }
            else -> ""
        }

        val memberTierList: List<CouponMemberTier> = coupon.memberTierList ?: emptyList()
        // A single tier names that tier in the hint. Two or more tiers use a generic members-only
        // text, and no tiers give an empty string.
        val memberTier = when {
            memberTierList.size == 1 -> {
                context.getString(R.string.coupon_center_member_tier_threshold_hint, memberTierList[0].name)
            }
            memberTierList.size > 1 -> {
                context.getString(R.string.certain_member_coupon)
            }
            else -> ""
        }
        val displayText: String = coupon.displayText.orEmpty()

        val rule: String = when {
            // Store and CyteRoCustom coupons only state their total quantity, and only when it is
            // positive. For example, totalQty 0 or null gives an empty rule.
            type == CouponType.CyteRoCustom || type == CouponType.Store -> {
                val totalQty: Int = coupon.totalQty ?: 0
                when {
                    totalQty > 0 -> context.getString(R.string.coupon_total_count, totalQty.toString())
                    else -> ""
                }
            }
            else -> {
                val isApplicableForSomeProducts: Boolean = coupon.isApplicableForSomeProducts
                val pieceThreshold: Int = coupon.pieceThreshold ?: 0
                val priceThreshold: BigDecimal = coupon.priceThreshold ?: BigDecimal.ZERO
                // The price threshold takes precedence over the piece threshold. For example,
                // priceThreshold 500 with pieceThreshold 3 shows only the price rule. Each
                // threshold text has an assigned and an unassigned variant, chosen by
                // isApplicableForSomeProducts.
                when {
                    priceThreshold > BigDecimal.ZERO -> {
                        val price: String = formatPrice(priceThreshold)

                        if (isApplicableForSomeProducts) {
                            context.getString(R.string.coupon_rule_price_threshold_assigned, price)
                        } else {
                            context.getString(R.string.coupon_rule_price_threshold_unassigned, price)
                        }
                    }
                    pieceThreshold > 0 -> {
                        val pieceThresholdString = pieceThreshold.toString()
                        if (isApplicableForSomeProducts) {
                            context.getString(R.string.coupon_rule_piece_threshold_assigned, pieceThresholdString)
                        } else {
                            context.getString(R.string.coupon_rule_piece_threshold_unassigned, pieceThresholdString)
                        }
                    }
                    else -> {
                        // With no threshold, only product-limited coupons get a rule line.
                        if (isApplicableForSomeProducts)
                            context.getString(R.string.coupon_rule_assigned)
                        else
                            ""
                    }
                }
            }
        }

        val imageUrl: String = coupon.imageUrl.orEmpty()
        // A missing sort becomes Int.MAX_VALUE, so the coupon is never marked new. isNewItem holds
        // for sort values up to 100: sort 100 is new, sort 101 is not.
        val sort: Int = coupon.sort ?: Int.MAX_VALUE

        return CouponInfo(
            name = name,
            tags = tags,
            discount = discount,
            memberTier = memberTier,
            displayText = displayText,
            rule = rule,
            imageUrl = imageUrl,
            isNewItem = sort <= 100
        )
    }

    /**
     * Builds the stub in the Take state with myCouponId 0 and at most one button. The first
     * matching condition decides the button, and Store coupons get none. The start-time check
     * compares against the device clock at call time. A missing startDateTime counts as 0, which
     * is never in the future.
     */
    fun toCouponInfo(coupon: Coupon, isOutOfStock: Boolean, didShowActionDisableReason: Boolean): CouponStubInfo {
        val actions: MutableList<CouponButton> = mutableListOf()
        val couponType: CouponType? = coupon.couponType
        when {
            couponType == CouponType.Store -> {
                actions.clear()
            }
            !isOutOfStock -> {
                actions.add(
                    CouponButton(
                        ButtonStyle.Disable,
                        context.getString(R.string.coupon_list_item_status_out_of_stock),
                        CouponActionType.NoAction
                    )
                )
            }
            (coupon.startDateTime?.timeLong ?: 0L) > System.currentTimeMillis() -> {
                actions.add(
                    CouponButton(
                        ButtonStyle.Disable,
                        context.getString(R.string.gift_coupon_not_yet_started),
                        CouponActionType.NoAction
                    )
                )
            }
            !didShowActionDisableReason -> {
                actions.add(
                    CouponButton(
                        ButtonStyle.Disable,
                        context.getString(R.string.coupon_list_item_status_invalidate),
                        CouponActionType.NoAction
                    )
                )
            }
            else -> {
                actions.add(
                    CouponButton(
                        ButtonStyle.Primary,
                        context.getString(R.string.coupon_list_item_take),
                        CouponActionType.Take
                    )
                )
            }
        }

        // A missing couponId or endDateTime becomes 0.
        return CouponStubInfo(
            couponId = coupon.couponId ?: 0L,
            myCouponId = 0L,
            dateTime = ReminderState(
                time = coupon.endDateTime?.timeLong ?: 0L,
                state = ReminderBannerState.Take
            ),
            buttons = actions,
            isOutOfStock = !isOutOfStock
        )
    }

    /**
     * Returns a copy whose buttons are replaced by exactly one: disabled if startTime is still
     * ahead of the device clock, otherwise a Use action. The choice is fixed when this is called
     * and does not update as time passes.
     */
    fun withUseButton(originalInfo: CouponStubInfo, myCouponId: Long, startTime: Long, endTime: Long) =
        originalInfo.copy(
            myCouponId = myCouponId,
            dateTime = ReminderState(
                time = endTime,
                state = ReminderBannerState.Use
            ),
            buttons = if (startTime > System.currentTimeMillis()) listOf(
                CouponButton(
                    ButtonStyle.Disable,
                    context.getString(R.string.coupon_detail_no_action_reason_before_time),
                    CouponActionType.NoAction
                )
            ) else listOf(
                CouponButton(
                    ButtonStyle.Secondary,
                    context.getString(R.string.coupon_center_use_action),
                    CouponActionType.Use
                )
            )
        )

    /**
     * Throws IllegalStateException via checkNotNull when PriceFormatHelper has no instance. The
     * amount is multiplied by the rate for the settings' currency before formatting. For example,
     * 100 at rate 0.5 is formatted as 50 in that currency's format.
     */
    private fun formatPrice(amount: BigDecimal): String {
        val formatHelper = checkNotNull(PriceFormatHelper.instance) {
            "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
        }
        val priceFormat = PriceFormat(CurrencyHelper.currencyOf(formatHelper.settings.currencyCode()))

        val rateHelper = checkNotNull(PriceFormatHelper.instance) {
            "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
        }
        val settings = rateHelper.settings
        val currencyRate: BigDecimal = CurrencyHelper.getRate(settings, settings.currencyCode())

        // The shared format instance is cloned before use
        val priceDecimalFormat = priceFormat.decimalFormat.clone() as DecimalFormat

        return priceDecimalFormat.format(amount.multiply(currencyRate))
    }
}
