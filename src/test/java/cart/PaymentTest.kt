/*
 * Checks the payment choice screen reached from the cart, its card entry dialog, card info parsing
 * and the payment text formatter. openPayment clicks the cart's payment button, starts the
 * resulting screen and waits for its three payment rows. row returns one of those rows as a
 * PaymentExpandableLayout, and enterCard types into the first EditText of the latest dialog and
 * presses its positive button. The cart's controller is taken before openPayment replaces
 * CartTestSupport.controller, so the cart can be paused and resumed after the payment screen
 * finishes.
 */
package cart

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.main.R
import app.main.ViewIds
import cart.CartTestSupport.openCart
import cart.CartTestSupport.start
import cart.CartTestSupport.texts
import cart.CartTestSupport.waitUntil
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.salepagev2info.BankListWrapper
import com.torlanix.data.model.shoppingcart.v4.ShopPayTypeDisplaySettingDetail
import com.torlanix.product.deliverypayment.ProductDeliveryPaymentActivity
import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import payment.CardInfo
import payment.view.BankInstallmentLayout
import payment.view.PaymentExpandableLayout
import payment.view.PaymentLinkFormatter
import span.LinkClickableSpan

@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    @Before
    fun setUp() {
        CartTestSupport.server()
    }

    @Test
    fun instalmentCardIsReadAndBecomesTheCartsPayment() {
        val cart = openCart()
        val cartScreen = CartTestSupport.controller
        val payment = openPayment(cart)
        val card = row(payment, 0)
        // The first row describes the card instalment offer: its title, the number of banks, the
        // zero-percent icon and a promotion tag with its message.
        assertEquals("Credit card, 0% for 3 months from NT$3,000", card.title.text.toString())
        assertEquals("2 banks", card.descriptionText.text.toString())
        assertEquals(R.drawable.icon_delivery_zeropercent, shadowOf(card.icon.drawable).createdFromResId)
        assertEquals("Offer", card.findViewById<TextView>(R.id.paymentPromotionTag).text.toString())
        assertTrue(card.findViewById<TextView>(R.id.paymentPromotionMessage).text.startsWith("5% back with First Bank"))
        val single = row(payment, 1)
        assertEquals("Harbour Bank", single.descriptionText.text.toString())
        // The second row lists a single bank, so it shows no expand icon.
        assertEquals(View.GONE, single.findViewById<View>(ViewIds.paymentExpandableIcon).visibility)

        // Tapping the card row expands it to list both banks, one per line, and opens the dialog
        // that enterCard then fills.
        card.performClick()
        assertEquals(View.VISIBLE, card.expandableContent.visibility)
        assertEquals("First Bank\nHarbour Bank", card.expandableContent.text.toString())
        enterCard("4242 4242 4242 4242")
        waitUntil { payment.isFinishing }
        cartScreen.pause().resume()
        // Back in the cart, the payment shows as CreditCardOnce followed by the last four digits
        // 4242.
        waitUntil { texts(cart).contains("CreditCardOnce •••• 4242") }
    }

    @Test
    fun aNumberTheCardServiceCannotReadIsRefused() {
        val payment = openPayment(openCart())
        row(payment, 0).performClick()
        // A two-digit number is refused with a toast, and the payment screen stays open.
        enterCard("12")
        assertEquals("This card cannot be read", ShadowToast.getTextOfLatestToast())
        assertFalse(payment.isFinishing)
    }

    @Test
    fun cardInfoNeedsBinCodeAndLastFour() {
        // bincode and lastfour are enough to parse; fields the JSON lacks take defaults, -1 for
        // cardType and an empty country.
        val info = CardInfo.parse(JSONObject("""{"bincode":"424242","lastfour":"4242","issuer":"First Bank"}"""))
        assertEquals("4242", info.lastFour)
        assertEquals(-1, info.cardType)
        assertEquals("", info.country)
        assertTrue(info.toString().startsWith("TPDCardInfo{bincode='424242'"))
        // Without lastfour, parse must throw JSONException; reaching the next line fails the test.
        try {
            CardInfo.parse(JSONObject("""{"bincode":"424242"}"""))
            throw AssertionError("parsed without last four")
        } catch (expected: JSONException) {
        }
    }

    @Test
    fun promotionEndsAndTermsLinkTheirUrlsAndEmails() {
        val context = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val row = BankInstallmentLayout(context)
        // The promotion's end timestamp is one second in the past, so the row treats it as ended:
        // it hides the promotion tag and uses the plain credit card icon.
        val ended = ShopPayTypeDisplaySettingDetail("cathaypay", listOf("Offer", "Ended"), "#E53935", null,
            TorlanixDate(null, (System.currentTimeMillis() - 1000).toString(), null))
        row.bindBankList(BankListWrapper("CathayPay", "Cathay", true, listOf("Harbour Bank")), listOf(ended))
        assertEquals(View.GONE, row.findViewById<View>(R.id.paymentPromotionTag).visibility)
        assertEquals(R.drawable.icon_delivery_creditcard, shadowOf(row.icon.drawable).createdFromResId)

        // formatPaymentText drops the space in RM 12.5 and marks the URL and the email address as
        // clickable spans; the span texts are sorted so their order does not matter.
        val text = PaymentLinkFormatter.formatPaymentText(context, "Pay RM 12.5 by mail to pay@shop.example or see https://shop.example/help")
        assertTrue(text.startsWith("Pay RM12.5 by mail"))
        val spans = text.getSpans(0, text.length, LinkClickableSpan::class.java)
        assertEquals(listOf("https://shop.example/help", "pay@shop.example"),
            spans.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() }.sorted())
        // Clicking the email span must start an ACTION_SENDTO intent whose scheme-specific part is
        // the bare address.
        spans.first { text.getSpanStart(it) == text.indexOf("pay@") }.onClick(row)
        val mail = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("pay@shop.example", mail.data!!.schemeSpecificPart)
    }

    private fun openPayment(cart: android.app.Activity): ProductDeliveryPaymentActivity {
        cart.findViewById<View>(ViewIds.payment_button).performClick()
        val payment = start(shadowOf(cart).nextStartedActivity, ProductDeliveryPaymentActivity::class.java)
        // Waits for exactly three rows, so rows 0 and 1 can be read afterwards.
        waitUntil { payment.findViewById<LinearLayout>(ViewIds.payment_rows).childCount == 3 }
        return payment
    }

    private fun row(payment: ProductDeliveryPaymentActivity, index: Int) =
        payment.findViewById<LinearLayout>(ViewIds.payment_rows).getChildAt(index) as PaymentExpandableLayout

    private fun enterCard(number: String) {
        // Idles first so the dialog opened by the preceding click exists; the cast fails if the
        // latest dialog is not an AlertDialog.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        findEdit(dialog.window!!.decorView)!!.setText(number)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling after the positive button runs what it posts, so the toast or the screen
        // finishing can be checked next.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first search that returns the first EditText found, or null when the tree has none.
     */
    private fun findEdit(view: View): EditText? = when (view) {
        is EditText -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEdit(view.getChildAt(it)) }
        else -> null
    }
}
