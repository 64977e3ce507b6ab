/*
 * Base row view for a payment method. It inflates one layout holding title, icon, description,
 * expandable content, an arrow button and promotion views, and exposes the text and image views
 * for subclasses to fill. expand and collapse toggle the content's visibility and rotate the
 * arrow, and setIsExpandable shows or hides the arrow, collapsing when turned off. Every click
 * listener set on the row is wrapped in a ReminderLinkClickListener.
 */
package payment.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import app.main.R
import com.torlanix.product.deliverypayment.AlignedTypefaceSpan
import listener.ReminderLinkClickListener
import shop.ShopSession

public open class PaymentExpandableLayout
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    FrameLayout(context, attrs, defStyleAttr) {

    public val title: TextView
    public val icon: ImageView
    public val expandableContent: TextView
    public val descriptionText: TextView
    private val expandButton: ImageButton
    private val promotionTag: TextView
    private val promotionMessage: TextView

    // Property initializers run before init, so expandable starts false and is then set to true at
    // the end of init.
    private var expanded: Boolean = false
    private var expandable: Boolean = false
    public open fun collapse() {
        this.expanded = false
        expandableContent.visibility = GONE
        // The arrow returns to 0 degrees over 250 ms, while expand turns it to 180. rotation() is
        // absolute, so repeated calls do not accumulate.
        this.expandButton.animate().rotation(0f).setDuration(250).start()
    }

    public open fun expand() {
        this.expanded = true
        expandableContent.visibility = VISIBLE
        this.expandButton.animate().rotation(180f).setDuration(250).start()
    }

    public fun setIsExpandable(isExpandable: Boolean) {
        this.expandable = isExpandable
        if (isExpandable) {
            expandButton.visibility = VISIBLE
        } else {
            expandButton.visibility = GONE
            // Collapsing here stops content opened earlier from staying visible once the arrow is
            // gone.
            collapse()
        }
    }

    public fun hidePromotion() {
        promotionTag.visibility = GONE
        promotionMessage.visibility = GONE
    }

    public fun showPromotion(displayText: List<String>, colorCode: String, linkUrl: String?) {
        promotionTag.visibility = VISIBLE
        promotionMessage.visibility = VISIBLE
        // The listener and clickability are cleared on every call, so a link from an earlier
        // binding is removed when the new data has no linkUrl.
        promotionMessage.setOnClickListener(null)
        promotionMessage.isClickable = false
        // Two or more entries fill the tag and message from the first two. A single entry sets
        // only the tag and leaves the message text from before, and an empty list changes neither
        // text.
        if (displayText.size >= 2) {
            promotionTag.text = displayText[0]
            promotionMessage.text = displayText[1]
            if (!linkUrl.isNullOrEmpty()) {
                // change text to aligned iconfont span
                val iconString = promotionMessage.context.getString(R.string.icon_common_right)
                // The icon font is loaded from assets on each call and applied through
                // AlignedTypefaceSpan sized to the message's line height. The icon is appended
                // after the message text.
                val iconFont = Typeface.createFromAsset(
                    promotionMessage.context.assets,
                    "fonts/iconEditor.ttf",
                )
                val builder = SpannableStringBuilder(iconString)
                builder.setSpan(
                    AlignedTypefaceSpan(
                        iconString,
                        iconFont,
                        promotionMessage.lineHeight,
                    ),
                    0,
                    iconString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                promotionMessage.append(builder)
                promotionMessage.setOnClickListener(
                    ReminderLinkClickListener(
                        linkUrl,
                        promotionMessage,
                    ),
                )
            }
        } else if (displayText.isNotEmpty()) {
            promotionTag.text = displayText[0]
        }
        // Colours apply only when ShopSession.isColorCode accepts the string; otherwise the tag
        // background and message colour keep their earlier values.
        if (ShopSession.isColorCode(colorCode)) {
            promotionTag.setBackgroundColor(Color.parseColor(colorCode))
            promotionMessage.setTextColor(Color.parseColor(colorCode))
        }
    }

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.product_deliverypayment_payment_expandable,
            this,
            true,
        )
        // Passing null through the final override still installs a wrapper listener on the row.
        // Because the override is final, no subclass code runs on the half-built object.
        setOnClickListener(null)
        title = view.findViewById(R.id.paymentTitle)
        icon = view.findViewById(R.id.paymentImage)
        expandableContent = view.findViewById(R.id.paymentExpandableContent)
        descriptionText = view.findViewById(R.id.paymentDescription)
        expandButton = view.findViewById(R.id.paymentExpandableIcon)
        promotionTag = view.findViewById(R.id.paymentPromotionTag)
        promotionMessage = view.findViewById(R.id.paymentPromotionMessage)

        expandable = true
    }

    final override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(ReminderLinkClickListener(listener, this))
    }
}
