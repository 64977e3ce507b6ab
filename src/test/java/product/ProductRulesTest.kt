/*
 * Checks rules behind the product screens without opening any screen. It covers the tracking
 * labels and flags of add-to-cart events, the spec-choice model built from SKUs, and image
 * filtering in SalePageInfo. It also covers the mapping of a GraphQL sale page list, view counts
 * kept from the config, and the spans a Style produces. Robolectric supplies the application
 * context that labels are read with.
 */
package product

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.text.style.RelativeSizeSpan
import app.product.model.SalePageInfo
import app.salepage.SalePageListResult
import app.salepage.SalePageType
import app.viewcount.ViewCountHolder
import app.viewcount.ViewCountKind
import com.torlanix.base.utils.htmlSpanner.spans.FontFamilySpan
import com.torlanix.data.model.salepage.SKUPropertySet
import com.torlanix.data.model.salepage.SalePageImage
import com.torlanix.data.model.salepage.SalePageMajor
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.graphql.api.fragment.SalePage
import com.torlanix.graphql.api.fragment.SalePageListResponse
import com.torlanix.product.sku.findSku
import com.torlanix.product.sku.toSkuViewInfo
import fonts.FontFamily
import jalnolia.AddToCartFromActivityEvent
import jalnolia.BuyNowEvent
import jalnolia.CmsMainPageEvent
import jalnolia.PromotionDetailEvent
import module.ConfigModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sh.TrackingPageType
import spans.CenterAlignSpan
import styling.SpanStyleApplier
import styling.Style
import styling.StyleValue
import tagwrapper.SpanContext
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class ProductRulesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun addToCartEventsReportTheirPageTypeLabelsAndFlags() {
        assertEquals("Sale page", TrackingPageType.BuyNow.getAddToCartTypeForFA(context))
        assertEquals("Shopping cart", TrackingPageType.ShoppingCartAddToCart.getAddToCartTypeForFA(context))
        // PromotionDetail has no add-to-cart label, so it yields an empty string.
        assertEquals("", TrackingPageType.PromotionDetail.getAddToCartTypeForFA(context))
        assertTrue(BuyNowEvent().isBuyNow && !BuyNowEvent().isAddToCartFlow)
        assertEquals("Buy now (spec)", BuyNowEvent().getSkuActionName(context))
        assertTrue(AddToCartFromActivityEvent().isAddToCartFlow && !AddToCartFromActivityEvent().isBuyNow)
        assertEquals(TrackingPageType.PromotionDetail, PromotionDetailEvent().eventType)
        assertTrue(PromotionDetailEvent().isAddToCartFlow)
        assertEquals("", CmsMainPageEvent().getCategoryName(context))
    }

    /**
     * PropertyNameSet holds one option per spec group, joined by colons in MajorList order; for
     * example "Red:S" is Colour Red, Size S.
     */
    private fun sku(id: Int, names: String, price: Int, qty: Int, show: Boolean = true) = SKUPropertySet().apply {
        SaleProductSKUId = id; PropertyNameSet = names; Price = BigDecimal(price); SellingQty = qty; IsShow = show
    }

    @Test
    fun specGroupsComeFromTheShownSkusAndAChoiceFindsItsSku() {
        val info = SalePageV2Info().apply {
            SalePageId = 5; Title = "Tee"; Price = BigDecimal(100)
            MajorList = arrayListOf(SalePageMajor().apply { Title = "Colour" }, SalePageMajor().apply { Title = "Size" })
            // SKU 3 is hidden (IsShow false), so Green never appears. SKU 2 has zero stock but
            // still counts toward the groups and the prices.
            SKUPropertySetList = arrayListOf(sku(1, "Red:S", 100, 1), sku(2, "Red:M", 120, 0), sku(3, "Green:S", 90, 4, show = false))
        }
        val view = SalePageWrapper(info).toSkuViewInfo()
        assertEquals(listOf("Colour", "Size"), view.skuGroups.map { it.title })
        assertEquals(listOf("Red"), view.skuGroups[0].options.map { it.name })
        assertEquals(listOf("S", "M"), view.skuGroups[1].options.map { it.name })
        // Prices come only from shown SKUs: the minimum is 100 and the maximum is 120, not the
        // hidden 90.
        assertEquals(BigDecimal(100), view.minPrice)
        assertEquals(BigDecimal(120), view.maxPrice)
        // A full choice finds its SKU even when its stock is zero.
        assertEquals(2L, view.findSku(listOf("Red", "M"))!!.skuId)
        // A choice with an unpicked (null) group finds nothing. Green and S match only the hidden
        // SKU, so that finds nothing too.
        assertNull(view.findSku(listOf("Red", null)))
        assertNull(view.findSku(listOf("Green", "S")))
    }

    @Test
    fun salePageInfoKeepsOnlySalePageImages() {
        fun image(type: String?) = SalePageImage().apply { Type = type }
        // The type match ignores case: "SalePage" and "salepage" are kept, while "Spec" and null
        // are dropped, leaving two.
        val images = arrayListOf(image("SalePage"), image("salepage"), image("Spec"), image(null))
        val info = SalePageInfo(1, null, images, null, null, null, null, null, null, null, null, false, false, 0, null, null,
            null, null, null, null, false, null, false, false, false, 1, true, emptyList(), true, 0, null, null, 0, emptyList(),
            null, null, null)
        assertEquals(2, info.salePageImages.size)
        // A null image list gives an empty list rather than null.
        assertTrue(SalePageInfo(1, null, null, null, null, null, null, null, null, null, null, false, false, 0, null, null,
            null, null, null, null, false, null, false, false, false, 1, true, emptyList(), true, 0, null, null, 0, emptyList(),
            null, null, null).salePageImages.isEmpty())
    }

    @Test
    fun bffSalePageListMapsToPlainSalePages() {
        // The price arrives as the string "12.5", the picture list holds a null, and the price
        // display type is lower-case "pointspay".
        val page = SalePage(7, "Mug", "12.5", null, null, listOf("a", null), null, null, true, null, null, null, 3,
            "pointspay", null, null, null)
        val result = SalePageListResult(SalePageListResponse("Grid", "Newest", "Home", "Normal", 40,
            listOf(SalePageListResponse.SalePageList(SalePageListResponse.Fragments(page)), null)))
        // The null entry in the page list is dropped, leaving a single page.
        val mapped = result.salePages.single()
        assertEquals(BigDecimal("12.5"), mapped.price)
        // A missing suggested price becomes zero, the null picture is dropped, and "pointspay"
        // maps to PointsPay.
        assertEquals(BigDecimal.ZERO, mapped.suggestPrice)
        assertEquals(listOf("a"), mapped.picList)
        assertFalse(mapped.isDynamicPic)
        assertEquals("PointsPay", mapped.priceDisplayType.name)
        assertEquals(40, result.totalSize)
        // from() ignores case and falls back to Unknown for a name it does not know.
        assertEquals(SalePageType.RetailStore, SalePageType.from("retailstore"))
        assertEquals(SalePageType.Unknown, SalePageType.from("nothing"))
    }

    @Test
    fun viewCountsComeFromTheConfigAndAreKept() {
        val holder = ViewCountHolder(ConfigModule(), ViewCountKind.Product)
        assertEquals(20, holder.firstCount.get())
        app.cms.AppConfig.secondaryCount = 12
        assertEquals(12, holder.secondCount.get())
        // The second count is read once and kept: changing the config afterwards still gives 12.
        app.cms.AppConfig.secondaryCount = 30
        assertEquals(12, holder.secondCount.get())
    }

    @Test
    fun styleBecomesSpansOverItsRange() {
        // The text starts with a newline; the indent span is expected to start after it, at 1.
        val text = SpannableStringBuilder("\nHello world")
        val style = Style().apply {
            fontFamily = FontFamily("serif", Typeface.SERIF); fontWeight = Style.FontWeight.BOLD
            color = 0xFF112233.toInt(); fontSize = StyleValue(14f, StyleValue.Unit.PX)
            textAlignment = Style.TextAlignment.CENTER; textIndent = StyleValue(1.5f, StyleValue.Unit.EM)
        }
        SpanStyleApplier(FontFamily("sans", Typeface.SANS_SERIF), style, 0, text.length).apply(SpanContext(false), text)
        assertTrue(text.getSpans(0, text.length, FontFamilySpan::class.java).single().bold)
        assertEquals(14, text.getSpans(0, text.length, AbsoluteSizeSpan::class.java).single().size)
        // Here the colour makes no ForegroundColorSpan. The second case, with SpanContext(true)
        // and colour 1, makes one.
        assertEquals(0, text.getSpans(0, text.length, ForegroundColorSpan::class.java).size)
        assertEquals(1, text.getSpans(0, text.length, CenterAlignSpan::class.java).size)
        val indent = text.getSpans(0, text.length, LeadingMarginSpan.Standard::class.java).single()
        assertEquals(1, text.getSpanStart(indent))
        // A 1.5 em text indent gives a first-line leading margin of 15 here.
        assertEquals(15, indent.getLeadingMargin(true))

        val plain = SpannableStringBuilder("abc")
        SpanStyleApplier(null, Style().apply { fontSize = StyleValue(0f, StyleValue.Unit.EM); color = 1 }, 0, 3).apply(SpanContext(true), plain)
        // A zero em font size adds no RelativeSizeSpan.
        assertEquals(0, plain.getSpans(0, 3, RelativeSizeSpan::class.java).size)
        assertEquals(1, plain.getSpans(0, 3, ForegroundColorSpan::class.java).size)
    }
}
