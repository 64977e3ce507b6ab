/*
 * Loads the shop's payment types and shows one row per type. A type with banks gets a bank
 * instalment row and any other type gets an expandable text row. Each row's PaymentHolder reports
 * taps back through onPaymentClick. The tapped type is then saved as the cart's payment type and
 * the screen closes. The one-time credit card type first asks for a card number and sends its last
 * four digits along with the choice.
 */
package com.torlanix.product.deliverypayment

import promotionlist.PaymentHolder
import promotionlist.PaymentWrapper
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.api.ApiServiceHolder
import app.cms.AppConfig
import app.log.ErrorLogger
import app.main.LayoutIds
import app.main.StringRes2
import app.main.ViewIds
import app.payment.PayType
import cardpay.CardPaySdk
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.data.model.salepagev2info.BankListWrapper
import com.torlanix.data.model.shoppingcart.v4.ShopPayTypeList
import com.torlanix.retrofit.unwrap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import menu.ActivityMenuHelper
import org.json.JSONObject
import payment.CardInfo
import payment.view.BankInstallmentLayout
import payment.view.ExpandableDescriptionLayout
import payment.view.PaymentLinkFormatter

/**
 * The shop's payment methods: instalment methods list their banks, the others their terms, each with its
 * promotion. Tapping a method makes it the cart's; a card is read by the card payment service first.
 */
class ProductDeliveryPaymentActivity : NyActionBarActivity(), PaymentHolder.Listener {
    /**
     * Kept from the last show call so that onPaymentClick can map a tapped id back to its full
     * entry; stays empty until the list loads.
     */
    private var payTypes: List<BankListWrapper> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.product_deliverypayment)
        ActivityMenuHelper(this)
        lifecycleScope.launch {
            try {
                // A null data field is shown as an empty ShopPayTypeList rather than failing.
                show(ApiServiceHolder.webApiService.getShopPayTypeList(AppConfig.shopId).unwrap().data ?: ShopPayTypeList())
            } catch (e: Exception) {
                ErrorLogger.log(e)
                // Every failure is logged, but a cancelled load, such as one ended when the
                // activity is destroyed, shows no toast.
                if (e !is CancellationException) Toast.makeText(this@ProductDeliveryPaymentActivity, StringRes2.alert_system_busy, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    private fun show(list: ShopPayTypeList) {
        val rows = findViewById<LinearLayout>(ViewIds.payment_rows)
        // Cleared first so that a repeated show call replaces the rows instead of appending to
        // them.
        rows.removeAllViews()
        payTypes = list.payTypeList
        list.payTypeList.forEach { pay ->
            val row = if (pay.bankList.isNotEmpty()) {
                BankInstallmentLayout(this).apply { bindBankList(pay, list.displaySettingList) }
            } else {
                ExpandableDescriptionLayout(this).apply {
                    title.text = pay.displayName
                    descriptionText.text = PaymentLinkFormatter.formatPaymentText(context, pay.description.orEmpty())
                    descriptionText.movementMethod = LinkMovementMethod.getInstance()
                    // A type with no description gets a row that cannot expand.
                    setIsExpandable(pay.description.orEmpty().isNotEmpty())
                    hidePromotion()
                }
            }
            // The holder is bound with the type's payType string, which comes back as paymentId in
            // onPaymentClick.
            PaymentHolder(row, this).bind(PaymentWrapper(pay.payType))
            rows.addView(row)
        }
    }

    override fun onPaymentClick(paymentId: String) {
        // Takes the first entry with a matching payType; an unknown id is ignored.
        payTypes.firstOrNull { it.payType == paymentId }?.let { choose(it) }
    }

    private fun choose(pay: BankListWrapper) {
        // Any type other than CreditCardOnce is saved at once, with no card data.
        if (PayType.from(pay.payType) != PayType.CreditCardOnce) {
            save(pay.payType, null)
            return
        }
        val number = EditText(this)
        AlertDialog.Builder(this)
            .setTitle(StringRes2.payment_card_number)
            .setView(number)
            .setPositiveButton(StringRes2.ok) { _, _ ->
                try {
                    // The entered number goes to CardPaySdk, whose JSON reply gives the last four
                    // digits. Bad input or a reply that cannot be parsed is logged and shown as an
                    // invalid card toast, and nothing is saved.
                    val card = CardInfo.parse(JSONObject(CardPaySdk.getCardInfo(number.text.toString())))
                    save(pay.payType, card.lastFour)
                } catch (e: Exception) {
                    ErrorLogger.log(e)
                    Toast.makeText(this, StringRes2.payment_card_invalid, Toast.LENGTH_SHORT).show()
                }
            }
            .show()
    }

    private fun save(payType: String, cardLastFour: String?) {
        lifecycleScope.launch {
            try {
                ApiServiceHolder.webApiService.setShoppingCartPayType(AppConfig.shopId, payType, cardLastFour).unwrap()
                // Closes only after the server accepts the choice; on failure the screen stays
                // open so another type can be picked.
                finish()
            } catch (e: Exception) {
                ErrorLogger.log(e)
                if (e !is CancellationException) Toast.makeText(this@ProductDeliveryPaymentActivity, StringRes2.alert_system_busy, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
