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
import app.theme.ThemeManager
import app.utils.ImageLoader
import app.utils.NumberFormatter
import com.torlanix.base.views.custom.IconTextView
import java.math.BigDecimal

class MemberCardViewHolder(itemView: View) : BaseCardViewHolder<MemberCardItem>(itemView) {

    var onTransferClick: ((MemberCardItem) -> Unit)? = null
    var onDeleteClick: ((MemberCardItem) -> Unit)? = null
    var onCardClick: ((MemberCardItem) -> Unit)? = null

    private val context: Context = itemView.context
    private val binding: StoreItemBinding

    /**
     * Each lookup sets id before it runs, so on failure id names the first missing view in the
     * exception message. A root that is not a ConstraintLayout fails the cast instead.
     */
    init {
        // Looks up every child view; the id of the first missing one is reported
        var id = ViewIds.barcode_bg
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

    /**
     * View holders are reused, so every branch below sets both visibility and click listener.
     * Otherwise a recycled row would keep the previous card's state. Text inside a hidden group is
     * left as it was.
     */
    override fun bind(data: MemberCardItem) {
        binding.cardTitle.setText(data.subtitle)
        binding.cardCode.setText(data.code)

        // isInactive also decides, further down, whether the whole row is clickable.
        if (data.isInactive) {
            binding.defaultCardIcon.setTextColor(ThemeManager.getInstance().primaryColor())
            binding.defaultCardText.setTextColor(Color.BLACK)
        } else {
            binding.defaultCardIcon.setTextColor(Color.parseColor("#DDDDDD"))
            binding.defaultCardText.setTextColor(context.getColor(ColorRes.cms_color_black_20))
        }
        // Falls back to the default member card drawable when the image is missing or fails to
        // load.
        ImageLoader.from(context)
            .load(data.imageUrl, binding.memberSmallCard, DrawableRes2.default_member_card, ImageLoadCallback(this))

        // Each control gets a CardClickListener with its own code: 3 here, 0 for delete, 1 for the
        // whole row and 2 for point transfer.
        if (data.hasBadge) {
            binding.barcodeGroup.visibility = View.VISIBLE
            binding.iconBarcode.setOnClickListener(CardClickListener(this, data, 3))
        } else {
            binding.barcodeGroup.visibility = View.GONE
            binding.iconBarcode.setOnClickListener(null)
        }

        with(binding.delete) {
            if (data.isThumbHidden) {
                visibility = View.GONE
                setOnClickListener(null)
            } else {
                visibility = View.VISIBLE
                setOnClickListener(CardClickListener(this@MemberCardViewHolder, data, 0))
            }
        }

        // Clearing the listener makes an inactive row ignore taps. The delete and barcode controls
        // keep their own listeners.
        if (data.isInactive) {
            itemView.setOnClickListener(null)
        } else {
            itemView.setOnClickListener(CardClickListener(this@MemberCardViewHolder, data, 1))
        }

        if (data.hasDiscount) {
            binding.pointGroup.visibility = View.VISIBLE

            // Without actions the transfer text is greyed out and the layout's listener is
            // removed. The color alone would not block the tap.
            if (data.hasActions) {
                binding.pointTransferBtn.setTextColor(context.getColor(ColorRes.cms_color_black_20))
                binding.pointTransferArrow.setTextColor(context.getColor(ColorRes.cms_color_black_20))
                binding.pointTransferLayout.setOnClickListener(CardClickListener(this, data, 2))
            } else {
                binding.pointTransferBtn.setTextColor(Color.parseColor("#D8D8D8"))
                binding.pointTransferArrow.setTextColor(Color.parseColor("#D8D8D8"))
                binding.pointTransferLayout.setOnClickListener(null)
            }

            // A null point count still uses the same format string, with "-" in place of the
            // number.
            val point = data.points
            if (point != null) {
                val text = context.getString(
                    StringRes2.member_card_point_value,
                    NumberFormatter.format(point)
                )
                binding.point.text = text
            } else {
                val text = context.getString(StringRes2.member_card_point_value, "-")
                binding.point.text = text
            }
            tintRed(binding.point)

            // Only a non-null value of zero or more is formatted. For example, 120 shows as "/"
            // plus the formatted price. Null or negative shows the currency symbol followed by
            // "-". The empty string clears text left from a previous binding.
            val transferValue = if (data.showTransferText) {
                val value = data.transferValue
                if (value != null && value >= BigDecimal.ZERO) {
                    "/${formatPrice(value)}"
                } else {
                    // Throws IllegalStateException if PriceFormatHelper was never initialised. The
                    // same applies to every price path in this class.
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

            binding.pointTransformValue.text = transferValue
        } else {
            binding.pointGroup.visibility = View.GONE
        }

        if (data.hasStoredValue) {
            binding.storedValueGroup.visibility = View.VISIBLE

            // A null stored value shows the currency symbol followed by "-" rather than a
            // formatted zero.
            val storedValue = data.storedValue
            if (storedValue != null) {
                binding.storedValue.text = formatPrice(storedValue)
            } else {
                val instance = checkNotNull(PriceFormatHelper.instance) {
                    "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                }
                val priceFormat = PriceFormat(
                    ImageCache.currencyConfigFor(instance.languageHelper.getDisplayedLanguage())
                )
                val text = "${priceFormat.symbol}-"
                binding.storedValue.text = text
            }
            tintRed(binding.storedValue)
            // This listener does not depend on the item, so one shared instance serves every row.
            binding.storedValueLayout.setOnClickListener(StoredValueClickListener)
        } else {
            binding.storedValueGroup.visibility = View.GONE
        }
    }

    /**
     * The red color is passed through the theme's tinting, so the final color can differ per
     * theme.
     */
    private fun tintRed(view: TextView) {
        val color = view.context.getColor(ColorRes.cms_color_regularRed)
        view.setTextColor(ThemeManager.getInstance().tinted(color))
    }

    /**
     * Null is formatted as BigDecimal.ZERO. Both the currency and the decimal settings follow the
     * displayed language, and the symbol is always shown.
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
