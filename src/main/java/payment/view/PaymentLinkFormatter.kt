/*
 * Turns a payment declaration into styled text. Currency amounts are rewritten with the same
 * pattern as the bank row title, then URL and email matches become clickable spans drawn in
 * regular blue without underline. The work happens in the static formatPaymentText, which the
 * class body holds alone. URLs are marked before emails, and both passes share one paint listener.
 */
package payment.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.util.AttributeSet
import cms.OutlineColorRes
import navigation.NavigationHelper
import price.PriceFormatter
import span.EmailLinkAction
import span.LinkClickableSpan
import span.SpanUtils
import span.UrlLinkAction

public class PaymentLinkFormatter
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : PaymentExpandableLayout(context, attrs, defStyleAttr) {

        public companion object {

            @JvmStatic
            public fun formatPaymentText(
                context: Context,
                declaration: String,
            ): SpannableStringBuilder {
                // An empty declaration, or an exception during the replacement, gives an empty
                // source and so an empty result.
                val source = if (!declaration.isNullOrEmpty()) {
                    try {
                        Regex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])").replace(
                            declaration,
                            PriceFormatter.Companion.Currency,
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                } else {
                    ""
                }
                // A SpannableString lets spans be set on matched ranges in place before it is
                // appended at the end.
                val spannableString = SpannableString(source)

                val paintUpdateListener: (TextPaint) -> Unit = { paint ->
                    paint.color = context.getColor(OutlineColorRes.cms_color_regularBlue)
                    paint.isUnderlineText = false
                }
                val spannableStringBuilder = SpannableStringBuilder()

                val urlOnClickListener: (String) -> Unit = { url ->
                    NavigationHelper.openUrl(context, url, true)
                }
                SpanUtils.urlPattern.let {
                    // If matching throws, the rest of the pass is skipped quietly and spans set
                    // before the failure remain; the email pass below behaves the same.
                    try {
                        val matcher = it.matcher(spannableString)
                        while (matcher.find()) {
                            val start = matcher.start()
                            val end = matcher.end()
                            val span = spannableString.subSequence(start, end).toString()
                            // A URL match that is wholly an email address is skipped here and left
                            // to the email pass. A URL that merely contains an address keeps its
                            // URL span.
                            if (!SpanUtils.emailPattern.matcher(span).matches()) {
                                // With inclusive-exclusive spans, text inserted at the start of a
                                // range joins the span but text at its end does not.
                                spannableString.setSpan(
                                    LinkClickableSpan(UrlLinkAction(urlOnClickListener, span), paintUpdateListener),
                                    start,
                                    end,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                                )
                            }
                        }
                    } catch (_: Exception) {
                    }
                }

                val emailOnClickListener: (String) -> Unit = { email ->
                    Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null)).run {
                        context.startActivity(this)
                    }
                }
                SpanUtils.emailPattern.let {
                    try {
                        val matcher = it.matcher(spannableString)
                        while (matcher.find()) {
                            val start = matcher.start()
                            val end = matcher.end()
                            val span = spannableString.subSequence(start, end).toString()
                            spannableString.setSpan(
                                LinkClickableSpan(EmailLinkAction(emailOnClickListener, span), paintUpdateListener),
                                start,
                                end,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                            )
                        }
                    } catch (_: Exception) {
                    }
                }
                // The builder starts empty, so the result holds exactly the spanned text.
                return spannableStringBuilder.append(spannableString)
            }
        }
    }
