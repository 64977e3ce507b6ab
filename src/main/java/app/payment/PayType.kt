/*
 * Maps backend payment type strings to enum constants, with Unknown for anything not listed.
 */
package app.payment

/** Payment methods by their backend name. */
enum class PayType(val value: String) {
    /**
     * Each value string matches its constant's name, and from() checks them in declaration order.
     */
    EasyWallet("EasyWallet"), PayMe("PayMe"), Aftee("Aftee"), Atome("Atome"), LinePay("LinePay"), ICashPay("ICashPay"),
    BoCPay("BoCPay"), CreditCardOnce("CreditCardOnce"), CreditCardOnce_Razer("CreditCardOnce_Razer"),
    CheckoutDotCom("CheckoutDotCom"), CathayPay("CathayPay"), CreditCardOnceStripe("CreditCardOnceStripe"), ATM("ATM"),
    Family("Family"), SevenEleven("SevenEleven"), CashOnDelivery("CashOnDelivery"), UnionPay_EftPay("UnionPay_EftPay"),
    PXPay("PXPay"), PXPayPlus("PXPayPlus"), JKOPay("JKOPay"), GlobalPay("GlobalPay"), PoyaPay("PoyaPay"),
    PlusPay("PlusPay"), OnlineBank("OnlineBank"), GrabPay("GrabPay"), TNG("TNG"), Boost("Boost"),
    WeChatPayHK("WeChatPayHK"), AliPayHK("AliPayHK"), GooglePay("GooglePay"), HiLife("HiLife"),
    CustomOfflinePayment("CustomOfflinePayment"), Wallet("Wallet"), Unknown("");

    companion object {
        /**
         * Matching ignores case, so from("linepay") gives LinePay; null, an empty string or any
         * unlisted name gives Unknown.
         */
        @JvmStatic
        fun from(value: String?): PayType = values().firstOrNull { it.value.equals(value, true) } ?: Unknown
    }
}
