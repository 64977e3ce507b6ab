/*
 * Fills a PaymentExpandableLayout row for one installment payment option from a BankListWrapper.
 * bindBankList picks the icon, rewrites prices in the display name, shows either the single bank
 * or a bank count, and shows or hides a time-limited promotion. It does these steps in that order,
 * using the parent's setIsExpandable, showPromotion and hidePromotion to drive the shared child
 * views.
 */
package payment.view

import android.content.Context
import android.util.AttributeSet
import app.main.R
import com.torlanix.data.model.salepagev2info.BankListWrapper
import com.torlanix.data.model.shoppingcart.v4.ShopPayTypeDisplaySettingDetail
import app.payment.PayType
import price.PriceFormatter
import text.StringUtils

public class BankInstallmentLayout
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : PaymentExpandableLayout(context, attrs, defStyleAttr) {

        public fun bindBankList(
            bankListWrapper: BankListWrapper,
            pay: List<ShopPayTypeDisplaySettingDetail>,
        ) {
            // The CathayPay check comes before hasInterest, so a matching payType gets the
            // credit-card icon even when interest applies; the comparison ignores case.
            if (PayType.CathayPay.value.equals(bankListWrapper.payType, ignoreCase = true)) {
                icon.setImageResource(R.drawable.icon_delivery_creditcard)
            } else if (bankListWrapper.hasInterest) {
                icon.setImageResource(R.drawable.icon_delivery_staging)
            } else {
                icon.setImageResource(R.drawable.icon_delivery_zeropercent)
            }

            val displayName = bankListWrapper.displayName
            title.text = if (!displayName.isNullOrEmpty()) {
                try {
                    // Each currency prefix followed by a number that ends in a digit is replaced
                    // with the PriceFormatter.Companion.Currency replacement. For example, in "NT$
                    // 1,200." the match is "NT$ 1,200" and the trailing period stays. Any
                    // exception leaves the title empty.
                    Regex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])").replace(
                        displayName,
                        PriceFormatter.Companion.Currency,
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            } else {
                ""
            }

            // One bank shows the bank name itself and makes the row non-expandable, which also
            // collapses it. An empty list runs neither branch, so the previous description and
            // expandability remain.
            if (bankListWrapper.bankList.size == 1) {
                descriptionText.visibility = VISIBLE
                descriptionText.text = bankListWrapper.bankList[0]
                setIsExpandable(false)
            } else if (bankListWrapper.bankList.size > 1) {
                val size = bankListWrapper.bankList.size
                descriptionText.visibility = VISIBLE
                descriptionText.text = context.getString(
                    R.string.salepage_paymentmethod_installment_bank_count,
                    size.toString(),
                )
                setIsExpandable(true)
            }

            expandableContent.text = StringUtils.join(bankListWrapper.bankList)
            val paymentTypeSetting =
                pay.firstOrNull {
                    bankListWrapper.payType.equals(it.payTypeDef, ignoreCase = true)
                }
            // The matched setting is the first whose payTypeDef equals payType ignoring case. It
            // is shown only while its end time, in epoch milliseconds, is still ahead of the
            // clock; otherwise any earlier promotion is hidden.
            if (paymentTypeSetting != null &&
                paymentTypeSetting.displayEndDateTime.timeLong > System.currentTimeMillis()
            ) {
                showPromotion(
                    paymentTypeSetting.displayText,
                    paymentTypeSetting.colorCode,
                    paymentTypeSetting.linkUrl,
                )
            } else {
                hidePromotion()
            }
        }
    }
