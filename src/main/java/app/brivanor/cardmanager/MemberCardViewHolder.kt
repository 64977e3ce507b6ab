/*
 * Binds a member card list item to views looked up by id when the holder is built. The init block
 * resolves every required child view into a StoreItemBinding, or throws naming the first missing
 * id. bind then sets text, colours, visibility and click listeners from the item, in four
 * independent sections: default state, code customisation, loyalty points and wallet. formatPrice
 * and the placeholder branches all read PriceFormatHelper.instance, so that helper must be
 * initialised before any item is bound.
 */
package app.brivanor.cardmanager

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import app.cache.ImageCache
import app.databinding.StoreItemBinding
import app.main.ColorRes
import app.main.DrawableRes2
import app.main.StringRes2
import app.main.ViewIds
import app.price.FormattedPrice
import app.price.PriceFormat
import app.price.PriceFormatHelper
import theme.ThemeManager
import app.image.ImageLoader
import app.format.NumberFormatter
import com.torlanix.base.views.custom.IconTextView
import java.math.BigDecimal

/**
 * Holders are reused for different items, so bind sets or clears each listener and visibility on
 * every call, keeping one item's state from leaking into the next.
 */
class MemberCardViewHolder(itemView: View) : BaseCardViewHolder<MemberCardItem>(itemView) {

    /**
     * Click callbacks the owner may assign; each starts as null.
     */
    var onTransferClick: ((MemberCardItem) -> Unit)? = null
    var onDeleteClick: ((MemberCardItem) -> Unit)? = null
    var onCardClick: ((MemberCardItem) -> Unit)? = null

    /**
     * Taken once from itemView and used in bind for colours, strings and image loading.
     */
    val context: Context = itemView.context
    internal val binding: StoreItemBinding

    init {
        // Looks up every child view; the id of the first missing one is reported
        var id = ViewIds.barcode_bg
        // itemView is cast to ConstraintLayout only after every lookup succeeds, so a root of
        // another type fails with ClassCastException rather than the NullPointerException below.
        binding = run bind@{
            val barcodeBg = ViewBindings.findChildViewById<View>(itemView, id) ?: return@bind null
            id = ViewIds.barcode_group
            val barcodeGroup = ViewBindings.findChildViewById<Group>(itemView, id) ?: return@bind null
            id = ViewIds.card_code
            val cardCode = ViewBindings.findChildViewById<TextView>(itemView, id) ?: return@bind null
            id = ViewIds.card_container
            val cardContainer = ViewBindings.findChildViewById<ConstraintLayout>(itemView, id) ?: return@bind null
            id = ViewIds.card_info_area
            val cardInfoArea = ViewBindings.findChildViewById<ConstraintLayout>(itemView, id) ?: return@bind null
            id = ViewIds.card_title
            val cardTitle = ViewBindings.findChildViewById<TextView>(itemView, id) ?: return@bind null
            id = ViewIds.default_card_icon
            val defaultCardIcon = ViewBindings.findChildViewById<IconTextView>(itemView, id) ?: return@bind null
            id = ViewIds.default_card_text
            val defaultCardText = ViewBindings.findChildViewById<TextView>(itemView, id) ?: return@bind null
            id = ViewIds.delete
            val delete = ViewBindings.findChildViewById<ImageView>(itemView, id) ?: return@bind null
            id = ViewIds.icon_barcode
            val iconBarcode = ViewBindings.findChildViewById<IconTextView>(itemView, id) ?: return@bind null
            id = ViewIds.member_card_layout
            val memberCardLayout = ViewBindings.findChildViewById<CardView>(itemView, id) ?: return@bind null
            id = ViewIds.member_small_card
            val memberSmallCard = ViewBindings.findChildViewById<ImageView>(itemView, id) ?: return@bind null
            id = ViewIds.point
            val point = ViewBindings.findChildViewById<TextView>(itemView, id) ?: return@bind null
            id = ViewIds.point_group
            val pointGroup = ViewBindings.findChildViewById<Group>(itemView, id) ?: return@bind null
            id = ViewIds.point_title
            val pointTitle = ViewBindings.findChildViewById<TextView>(itemView, id) ?: return@bind null
            id = ViewIds.point_transfer_arrow
            val pointTransferArrow = ViewBindings.findChildViewById<IconTextView>(itemView, id) ?: return@bind null
            id = ViewIds.point_transfer_btn
            val pointTransferBtn = ViewBindings.findChildViewById<TextView>(itemView, id) ?: return@bind null
            id = ViewIds.point_transfer_layout
            val pointTransferLayout = ViewBindings.findChildViewById<ConstraintLayout>(itemView, id) ?: return@bind null
            id = ViewIds.point_transform_value
            val pointTransformValue = ViewBindings.findChildViewById<TextView>(itemView, id) ?: return@bind null
            id = ViewIds.stored_value
            val storedValue = ViewBindings.findChildViewById<TextView>(itemView, id) ?: return@bind null
            id = ViewIds.stored_value_arrow
            val storedValueArrow = ViewBindings.findChildViewById<IconTextView>(itemView, id) ?: return@bind null
            id = ViewIds.stored_value_btn
            val storedValueBtn = ViewBindings.findChildViewById<TextView>(itemView, id) ?: return@bind null
            id = ViewIds.stored_value_group
            val storedValueGroup = ViewBindings.findChildViewById<Group>(itemView, id) ?: return@bind null
            id = ViewIds.stored_value_layout
            val storedValueLayout = ViewBindings.findChildViewById<ConstraintLayout>(itemView, id) ?: return@bind null
            id = ViewIds.stored_value_title
            val storedValueTitle = ViewBindings.findChildViewById<TextView>(itemView, id) ?: return@bind null
            StoreItemBinding(
                itemView as ConstraintLayout,
                barcodeBg, barcodeGroup, cardCode, cardContainer, cardInfoArea,
                cardTitle, defaultCardIcon, defaultCardText, delete, iconBarcode,
                memberCardLayout, memberSmallCard, point, pointGroup, pointTitle,
                pointTransferArrow, pointTransferBtn, pointTransferLayout, pointTransformValue, storedValue,
                storedValueArrow, storedValueBtn, storedValueGroup, storedValueLayout, storedValueTitle,
            )
        } ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))
    }

    override fun bind(data: MemberCardItem) {
        binding.itemSubtitleText.setText(data.title)
        binding.itemTitleText.setText(data.code)

        // Default cards use the theme colour and black; other cards get a fixed colour and a
        // colour resource.
        if (data.isDefault) {
            binding.favoriteIcon.setTextColor(ThemeManager.getInstance().getThemeColor())
            binding.itemPriceText.setTextColor(Color.BLACK)
        } else {
            binding.favoriteIcon.setTextColor(Color.parseColor("#DDDDDD"))
            binding.itemPriceText.setTextColor(context.getColor(ColorRes.cms_color_black_20))
        }
        // Loads the item's image URL into arrowImage, passing the default_member_card drawable and
        // a callback bound to this holder.
        ImageLoader.with(context)
            .load(data.imageUrl, binding.arrowImage, DrawableRes2.default_member_card, ImageLoadCallback(this))

        // Each clickable gets a CardClickListener with its own integer code (3, 0, 1 or 2 below);
        // passing null in the other branch removes a listener left by an earlier item.
        if (data.canCustomizeCode) {
            binding.badgeGroup.visibility = View.VISIBLE
            binding.favoriteIconTwo.setOnClickListener(CardClickListener(this, data, 3))
        } else {
            binding.badgeGroup.visibility = View.GONE
            binding.favoriteIconTwo.setOnClickListener(null)
        }

        // Offline items show thumbImage with code 0; online items hide it and drop its listener.
        with(binding.thumbImage) {
            if (data.isOnline) {
                visibility = View.GONE
                setOnClickListener(null)
            } else {
                visibility = View.VISIBLE
                setOnClickListener(CardClickListener(this@MemberCardViewHolder, data, 0))
            }
        }

        // The current default card gets no whole-item click, so tapping it does nothing; other
        // cards get code 1.
        if (data.isDefault) {
            itemView.setOnClickListener(null)
        } else {
            itemView.setOnClickListener(CardClickListener(this@MemberCardViewHolder, data, 1))
        }

        if (data.displayLoyaltyInfo) {
            binding.discountGroup.visibility = View.VISIBLE

            // When unbinding is not allowed, the action texts get a fixed colour and actionLayout
            // loses its listener, so it looks and acts disabled.
            if (data.canBeUnbound) {
                binding.descriptionText.setTextColor(context.getColor(ColorRes.cms_color_black_20))
                binding.shareIcon.setTextColor(context.getColor(ColorRes.cms_color_black_20))
                binding.actionLayout.setOnClickListener(CardClickListener(this, data, 2))
            } else {
                binding.descriptionText.setTextColor(Color.parseColor("#D8D8D8"))
                binding.shareIcon.setTextColor(Color.parseColor("#D8D8D8"))
                binding.actionLayout.setOnClickListener(null)
            }

            // A null point count still fills the same string resource, with "-" in place of the
            // formatted number.
            val point = data.point
            if (point != null) {
                val text = context.getString(
                    StringRes2.member_card_point_value,
                    NumberFormatter.format(point)
                )
                binding.discountText.text = text
            } else {
                val text = context.getString(StringRes2.member_card_point_value, "-")
                binding.discountText.text = text
            }
            tintRed(binding.discountText)

            // Builds the text after the points: with showPointsToDollars on and pointsToDollars of
            // 0 or 0.00, the result is "/" plus formatPrice(0), because BigDecimal >= compares by
            // value. A null or negative amount gives "/" plus the currency symbol and "-". With
            // the flag off, the text is empty.
            val transferValue = if (data.showPointsToDollars) {
                val value = data.pointsToDollars
                if (value != null && value >= BigDecimal.ZERO) {
                    "/${formatPrice(value)}"
                } else {
                    // checkNotNull throws IllegalStateException with this message when the helper
                    // has not been initialised.
                    val instance = checkNotNull(PriceFormatHelper.instance) {
                        "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                    }
                    val priceFormat = PriceFormat(
                        ImageCache.currencyConfigFor(instance.languageHelper.getDisplayedLanguage())
                    )
                    "/${priceFormat.symbol}-"
                }
            } else {
                ""
            }

            binding.buyText.text = transferValue
        } else {
            // Only the group is hidden; the texts set for an earlier item stay in place but are
            // not shown.
            binding.discountGroup.visibility = View.GONE
        }

        if (data.isWalletEnabled) {
            binding.cartGroup.visibility = View.VISIBLE

            // A null wallet amount shows the currency symbol followed by "-"; any non-null amount,
            // including a negative one, goes through formatPrice unchanged.
            val storedValue = data.walletAmount
            if (storedValue != null) {
                binding.cartText.text = formatPrice(storedValue)
            } else {
                val instance = checkNotNull(PriceFormatHelper.instance) {
                    "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                }
                val priceFormat = PriceFormat(
                    ImageCache.currencyConfigFor(instance.languageHelper.getDisplayedLanguage())
                )
                val text = "${priceFormat.symbol}-"
                binding.cartText.text = text
            }
            tintRed(binding.cartText)
            // The click listener is set only in this branch.
            binding.contentLayout.setOnClickListener(StoredValueClickListener)
        } else {
            binding.cartGroup.visibility = View.GONE
        }
    }

    /**
     * The colour resource is passed through ThemeManager.resolveHighlightColor, so the final
     * colour depends on the active theme.
     */
    private fun tintRed(view: TextView) {
        val color = view.context.getColor(ColorRes.cms_color_regularRed)
        view.setTextColor(ThemeManager.getInstance().resolveHighlightColor(color))
    }

    /**
     * Turns an amount into display text using the currency config and the decimal setting for the
     * helper's displayed language, with the symbol forced on. A null amount is formatted as
     * BigDecimal.ZERO, so formatPrice(null) shows zero with the symbol. Throws
     * IllegalStateException if PriceFormatHelper is not initialised.
     */
    private fun formatPrice(decimal: BigDecimal?): String {
        val instance = checkNotNull(PriceFormatHelper.instance) {
            "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
        }
        val priceFormat = PriceFormat(ImageCache.currencyConfigFor(instance.languageHelper.getDisplayedLanguage()))
        return FormattedPrice(
            priceFormat,
            decimal ?: BigDecimal.ZERO,
            checkNotNull(PriceFormatHelper.instance) {
                "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
            }.languageHelper.let { ImageCache.decimalFor(it, it.getDisplayedLanguage()) }
        ).also { it.showSymbol = true }.toString()
    }
}
