/*
 * Fills a product's payment and delivery row with up to five payment icons, built from the
 * element's pay profile types, plus an optional HTML pay message. Each bind clears the icon
 * container, then walks the types in order and maps each one through PayType to a drawable. Types
 * that are unknown or turned off are skipped and don't use up a slot. Wallet icons load from a URL
 * through ImageLoader, and all other icons come from local drawables.
 */
package productdetail

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.cms.AppConfig
import app.cms.MemberCardLevelType
import app.image.ImageLoader
import app.main.DrawableRes2
import app.main.ViewIds
import app.payment.PayType
import app.product.model.ProductPayInfo
import app.text.HtmlUtils
import app.ui.adapter.ItemViewHolder
import app.util.DimensionUtils
import wallet.WalletSwitch
import com.torlanix.product.PayTypeIconLoadListener
import com.torlanix.product.ProductDeliveryLayout

open class ProductDeliveryViewHolder(view: View) : ItemViewHolder(view) {

    /**
     * The lookup may be null, but bind dereferences it with !!, so the layout must contain this
     * view whenever the element has pay types.
     */
    var deliveryLayout: ProductDeliveryLayout? = view.findViewById(ViewIds.viewholder_product_delivery_deliverylayout)

    /**
     * Bind also dereferences this one with !!, so it must exist whenever the element has a pay
     * message.
     */
    var freeShippingText: TextView? =
            view.findViewById(ViewIds.viewholder_product_delivery_free_shipping_text_textview)

    init {
        // Elevation is set once here, not on each bind.
        ViewCompat.setElevation(view, 1f)
    }

    override fun bind(element: Any, position: Int) {
        element as ProductPayInfo

        element.payProfileTypes?.let { x ->
            deliveryLayout!!.run {
                // Cleared first because holders are rebound to new elements; without this, icons
                // from an earlier bind would pile up. An empty list clears the container and adds
                // nothing.
                mPayTypeContainer.removeAllViews()
                val size = x.size
                if (size > 0) {
                    // index counts the icons actually added and i counts the entries read, so they
                    // drift apart whenever a type is skipped. For example, take seven types where
                    // the second is AliPayHK outside the Hk region: icons come from entries 1, 3,
                    // 4, 5 and 6, and the loop breaks at i = 6 without reading the seventh.
                    var index = 0
                    var i = 0
                    while (i < size) {
                        // At most five pay type icons are shown.
                        if (index >= 5) {
                            break
                        }
                        val pay = x[i]
                        val type = pay.payProfileTypeDef
                        // A new ImageView is built for every entry, even for types that are later
                        // skipped; a skipped view is just never added.
                        val image = ImageView(mContext)
                        // Each icon is a 19dp square with 4dp margins on the left and right,
                        // converted to pixels with the layout's display metrics.
                        val imageViewLayoutParams = LinearLayout.LayoutParams(
                                DimensionUtils.dpToPx(19F, resources.displayMetrics),
                                DimensionUtils.dpToPx(19F, resources.displayMetrics))
                        imageViewLayoutParams.setMargins(DimensionUtils.dpToPx(4F, resources.displayMetrics), 0, DimensionUtils.dpToPx(4F, resources.displayMetrics), 0)
                        image.layoutParams = imageViewLayoutParams
                        image.foregroundGravity = Gravity.CENTER
                        // Any branch with no icon to show clears this flag, so that entry neither
                        // enters the container nor uses one of the five slots.
                        var showImage = true
                        // PayType.from maps the raw type definition; any type without a branch
                        // below, including unknown ones, falls to the else branch and is skipped.
                        when (PayType.from(type)) {
                            PayType.EasyWallet -> image.setImageResource(DrawableRes2.icon_pay_type_easywallet)
                            PayType.PayMe -> image.setImageResource(DrawableRes2.ic_icon_pay_type_payme)
                            PayType.Aftee -> image.setImageResource(DrawableRes2.icon_pay_aftee)
                            PayType.Atome -> image.setImageResource(DrawableRes2.icon_pay_atome)
                            PayType.LinePay -> image.setImageResource(DrawableRes2.icon_pay_type_line)
                            PayType.ICashPay -> image.setImageResource(DrawableRes2.icon_pay_type_icashpay)
                            PayType.BoCPay -> image.setImageResource(DrawableRes2.icon_pay_type_boc)
                            // These five card types all share one credit card drawable.
                            PayType.CreditCardOnce, PayType.CreditCardOnce_Razer, PayType.CheckoutDotCom, PayType.CathayPay, PayType.CreditCardOnceStripe -> image.setImageResource(DrawableRes2.icon_delivery_creditcard)
                            PayType.ATM -> image.setImageResource(DrawableRes2.icon_delivery_atm)
                            PayType.Family -> image.setImageResource(DrawableRes2.icon_delivery_fami)
                            PayType.SevenEleven -> image.setImageResource(DrawableRes2.icon_delivery_711)
                            PayType.CashOnDelivery -> image.setImageResource(DrawableRes2.icon_delivery_cashondelivery)
                            PayType.UnionPay_EftPay -> image.setImageResource(DrawableRes2.icon_pay_type_unionpay)
                            PayType.PXPay -> image.setImageResource(DrawableRes2.icon_pay_type_pxpay)
                            PayType.PXPayPlus -> image.setImageResource(DrawableRes2.icon_pay_type_pxpayplus)
                            PayType.JKOPay -> image.setImageResource(DrawableRes2.icon_pay_type_jkopay)
                            PayType.GlobalPay -> image.setImageResource(DrawableRes2.icon_delivery_ewallet)
                            PayType.PoyaPay -> image.setImageResource(DrawableRes2.icon_pay_type_poya)
                            PayType.PlusPay -> image.setImageResource(DrawableRes2.icon_pay_type_pluspay)
                            PayType.OnlineBank -> image.setImageResource(DrawableRes2.icon_pay_type_online_bank)
                            PayType.GrabPay -> image.setImageResource(DrawableRes2.icon_pay_type_grabpay)
                            PayType.TNG -> image.setImageResource(DrawableRes2.icon_pay_type_tng)
                            PayType.Boost -> image.setImageResource(DrawableRes2.icon_pay_type_boost)
                            PayType.WeChatPayHK -> image.setImageResource(DrawableRes2.icon_pay_type_wechatpayhk)
                            // AliPayHK shows only when the app's region code maps to the Hk member
                            // card level.
                            PayType.AliPayHK -> {
                                if (MemberCardLevelType.from(AppConfig.getRegionCode()) == MemberCardLevelType.Hk) {
                                    image.setImageResource(DrawableRes2.icon_pay_type_alipayhk)
                                } else {
                                    showImage = false
                                }
                            }
                            PayType.GooglePay -> {
                                // Replaces the 19dp params with 24dp ones that carry no margins,
                                // so this icon is larger and sits flush against its neighbours.
                                image.layoutParams = LinearLayout.LayoutParams(
                                        DimensionUtils.dpToPx(24f, resources.displayMetrics),
                                        DimensionUtils.dpToPx(24f, resources.displayMetrics))
                                image.setImageResource(DrawableRes2.icon_pay_type_googlepay)
                            }
                            PayType.HiLife -> image.setImageResource(DrawableRes2.icon_delivery_hilife)
                            PayType.CustomOfflinePayment -> image.setImageResource(DrawableRes2.ic_custom_offline_payment)
                            PayType.Wallet -> {
                                val walletSwitch = WalletSwitch(mContext)
                                val extraInfo = pay.extraInfo
                                // All four conditions must hold: the wallet switch is enabled, the
                                // custom icon setting is on, extra info is present, and the icon
                                // URL is non-empty. Otherwise the entry is skipped.
                                if (walletSwitch.isEnable && AppConfig.getSettingsProvider().getSettings().getWalletSettings().isCustomIconEnabled() && extraInfo != null && extraInfo.customIconUrl != null && !extraInfo.customIconUrl.isEmpty()) {
                                    // The URL is loaded into the image with icon_wallet_error as
                                    // the error drawable and a listener that wraps the delivery
                                    // layout. The view is added and counted right away, however
                                    // the load turns out.
                                    ImageLoader.with(mContext).load(extraInfo.customIconUrl, image, DrawableRes2.icon_wallet_error, PayTypeIconLoadListener(this))
                                } else {
                                    showImage = false
                                }
                            }
                            else -> showImage = false
                        }
                        if (showImage) {
                            mPayTypeContainer.addView(image)
                            ++index
                        }
                        ++i
                    }
                }
            }
        }

        // The message is parsed as HTML so its markup renders as styled text; a null message
        // leaves the text view untouched.
        if (null != element.payMessage) {
            freeShippingText!!.run {
                visibility = View.VISIBLE
                this.text = HtmlUtils.fromHtml(element.payMessage)
            }
        }
    }
}
