/*
 * Fills the loyalty part of a member card row from a MemberCardItem. It has three separate blocks:
 * loyalty points with an optional money value, stamp points, and the favorite store. Each block is
 * shown or hidden by flags on the item or its config. A visible block gets its text, a color and a
 * click listener. Loyalty and stamp taps go through ClickRedirectListener with codes 0 and 2, and
 * the favorite store uses code 1 or ClickDispatcher. Each group's visibility is set on every bind,
 * so binding other data later doesn't keep an earlier state.
 */
package app.membercard

import android.view.View
import android.widget.TextView
import app.databinding.MemberCardLoyaltyBinding
import app.main.ColorRes
import app.main.StringRes
import app.brivanor.MemberListItem
import currency.ImageCache
import carddata.MemberCardItem
import com.torlanix.data.model.brivanor.VipMemberInfo
import app.clicks.ClickDispatcher
import zenmetix.BaseViewHolder
import price.FormattedPrice
import price.PriceFormat
import price.PriceFormatHelper
import theme.ThemeManager
import app.format.NumberFormatter
import util.ViewClicks
import java.math.BigDecimal

class LoyaltyPointViewHolder(itemView: View) : BaseViewHolder(itemView) {

    val binding = MemberCardLoyaltyBinding.bind(itemView)
    val context = itemView.context
    /**
     * Captured once at construction, before any bind changes the view. This lets the fallback for
     * a missing favorite store restore the layout's original text.
     */
    private val defaultFavStoreText = binding.favStoreName.text
    /**
     * Original color state list, restored together with defaultFavStoreText.
     */
    private val defaultFavStoreColors = binding.favStoreName.textColors

    override fun bind(
        data: MemberListItem,
        position: Int
    ) {
        // Any other MemberListItem type returns early and leaves all views as they were.
        if (data !is MemberCardItem) return
        val point = data.points
        if (data.config.IsShowLoyaltyPointInfo) {
            binding.loyaltyPointGroup.visibility = View.VISIBLE
            // A null point count puts "-" into the same format string in place of a number.
            binding.loyaltyPoint.text = if (point == null) {
                context.getString(
                    StringRes.member_card_point_value,
                    "-"
                )
            } else {
                context.getString(StringRes.member_card_point_value, NumberFormatter.format(point))
            }

            // The color is applied again on each bind and passes through ThemeManager, so the
            // shown red is whatever the theme resolves it to.
            binding.loyaltyPoint.applyRedTextColor()


            ViewClicks.setGroupOnClickListener(
                binding.loyaltyPointGroup,
                ClickRedirectListener(
                    this,
                    0
                )
            )

            val pointDollar = data.pointsToDollars
            if (data.config.isShowPointsToDollars) {
                binding.pointsToDollars.visibility = View.VISIBLE
                // Zero or positive amounts are formatted in the current currency. Null or negative
                // amounts fall to the else branch, which shows only the currency symbol followed
                // by a dash. Both texts begin with '/'.
                binding.pointsToDollars.text = if (pointDollar != null && pointDollar >= BigDecimal.ZERO) {
                    buildString {
                        append('/')
                        // checkNotNull throws IllegalStateException with this message if
                        // PriceFormatHelper was never initialized, so binding before init crashes
                        // instead of showing a blank.
                        val formatHelper = checkNotNull(PriceFormatHelper.instance) {
                            "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                        }
                        val priceFormat = PriceFormat(
                            ImageCache.currencyConfigFor(formatHelper.languageHelper.currencyCode())
                        )
                        // The same instance is read again for the decimal settings, keyed by the
                        // same currency code used for priceFormat.
                        val decimalHelper = checkNotNull(PriceFormatHelper.instance) {
                            "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                        }
                        val languageHelper = decimalHelper.languageHelper
                        val decimal = ImageCache.decimalFor(languageHelper, languageHelper.currencyCode())
                        // The FormattedPrice object itself is appended, so its toString output
                        // becomes the text; isNegative is set before that happens.
                        append(
                            FormattedPrice(
                                priceFormat,
                                pointDollar,
                                decimal
                            ).apply { isNegative = true }
                        )
                    }
                } else {
                    // Fallback text, for example "/" then the currency symbol, then "-".
                    buildString {
                        append('/')
                        val formatHelper = checkNotNull(PriceFormatHelper.instance) {
                            "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                        }
                        append(
                            PriceFormat(
                                ImageCache.currencyConfigFor(formatHelper.languageHelper.currencyCode())
                            ).symbol
                        )
                        append('-')
                    }
                }
            } else {
                binding.pointsToDollars.visibility = View.GONE
            }
        } else {
            binding.loyaltyPointGroup.visibility = View.GONE
        }

        // This block depends on hasStamp on the item rather than on a config flag. Its tap uses
        // code 2, which ClickRedirectListener sends to the stamp point web page.
        if (data.hasStamp) {
            val stickerPoint = data.stampPoints
            binding.stickerPointGroup.visibility = View.VISIBLE
            // As with loyalty points, a null stamp count shows "-" in the unit string.
            binding.stickerPoint.text = if (stickerPoint == null) {
                context.getString(
                    StringRes.member_stamp_point_unit,
                    "-"
                )
            } else {
                context.getString(StringRes.member_stamp_point_unit, NumberFormatter.format(stickerPoint))
            }

            binding.stickerPoint.applyRedTextColor()
            ViewClicks.setGroupOnClickListener(
                binding.stickerPointGroup,
                ClickRedirectListener(
                    this,
                    2
                )
            )
        } else {
            binding.stickerPointGroup.visibility = View.GONE
        }

        // Null when vipMemberInfo is null. It is read before the config check but used only when
        // the favorite location feature is enabled.
        val favoriteLocation = data.vipMemberInfo?.let(VipMemberInfo::getFavoriteLocation)
        if (data.config.IsEnableFavoriteLocation) {
            binding.favStoreGroup.visibility = View.VISIBLE
            // A missing location or an empty name restores the captured default text and colors
            // and links the row to the store list through code 1. Otherwise the name is shown in
            // black and the tap goes to ClickDispatcher with that location.
            if (favoriteLocation == null || favoriteLocation.name.isNullOrEmpty()) {
                binding.favStoreName.text = defaultFavStoreText
                binding.favStoreName.setTextColor(defaultFavStoreColors)
                binding.favStoreArrow.setTextColor(context.getColor(ColorRes.cms_color_regularBlue))
                ViewClicks.setGroupOnClickListener(binding.favStoreGroup, ClickRedirectListener(this, 1))
            } else {
                binding.favStoreName.text = favoriteLocation.name
                binding.favStoreName.setTextColor(context.getColor(ColorRes.cms_color_black))
                binding.favStoreArrow.setTextColor(context.getColor(ColorRes.cms_color_black))
                ViewClicks.setGroupOnClickListener(
                    binding.favStoreGroup,
                    ClickDispatcher(
                        favoriteLocation,
                        this
                    )
                )
            }
        } else {
            binding.favStoreGroup.visibility = View.GONE
        }
    }

    /**
     * Member extension, so only this class can call it. The color resource is resolved through the
     * view's context first, and the result is then passed to ThemeManager.
     */
    fun TextView.applyRedTextColor() {
        this.setTextColor(
            ThemeManager.getInstance().resolveColor(this.context.getColor(ColorRes.cms_color_regularRed))
        )
    }
}
