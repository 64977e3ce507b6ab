/*
 * Shows a promotion loaded by PromoteDetailPresenter, which calls back through the View methods
 * here. showDetail fills the header, one text row per gift rule, the free-gift grid and one row
 * per sale page across all tags, then draws the basket. The basket is owned here and handed to the
 * presenter through getPromoteBasket. Each container is cleared before it is filled, so repeated
 * calls redraw rather than append.
 */
package com.torlanix.module.promotion.ui

import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.module.promotion.ui.v1.PromotionSalePageClickHandler
import com.torlanix.module.promotion.ui.v1.PromotionSalePageFragment
import promotionsalepage.PromotionSalePageHolder
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.torlanix.R
import com.torlanix.data.model.promotion.PromotionSummary
import com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList
import promotion.FreeGiftAdapter
import promotion.FreeGiftHeaderViewHolder
import promotion.PromotionHeaderViewHolder
import promotion.detail.PromoteBasket
import promotion.detail.PromoteDetailPresenter
import promotion.detail.PromoteGiftRuleItem

/** A promotion's page: header, gift rules, free gifts, its sale pages by tag and the cart items it covers. */
class PromotionDetailActivity : AppCompatActivity(), PromoteDetailPresenter.View {
    val presenter = PromoteDetailPresenter(this, this)
    private val basket = PromoteBasket()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.promotion_detail)
        // The id comes from the "promotionId" extra and is 0 when absent.
        presenter.load(lifecycleScope, intent.getIntExtra("promotionId", 0))
    }

    override fun hideLoading() {
        findViewById<View>(R.id.promotion_detail_loading).visibility = View.GONE
    }

    override fun getPromoteBasket() = basket

    /**
     * Whatever sale page changed, the whole basket is redrawn.
     */
    override fun refreshItem(salePageId: Long) = showBasket()

    override fun showDetail(detail: PromotionSummary, rules: List<PromoteGiftRuleItem>, pages: Map<String, PromotionEngineSalePageList>) {
        PromotionHeaderViewHolder(window.decorView).header.bind(detail)
        // Joins the non-empty price and quantity with ", ", then the tag with ": ", dropping empty
        // parts. For example, tag "A", price "100" and qty "" give "A: 100"; all three empty give
        // an empty row.
        rows(R.id.promotion_detail_rules, rules.map { rule ->
            listOf(rule.promotionTag, listOf(rule.price, rule.qty).filter { it.isNotEmpty() }.joinToString(", "))
                .filter { it.isNotEmpty() }.joinToString(": ")
        })
        val grid = findViewById<GridView>(R.id.promotion_detail_gifts)
        FreeGiftHeaderViewHolder(grid)
        // A null gift list shows an empty grid.
        grid.adapter = FreeGiftAdapter(this, detail.freeGifts ?: ArrayList())
        val clickHandler = PromotionSalePageClickHandler(salePageFragment())
        // Called with no texts only to clear the container and get it back.
        val pageRows = rows(R.id.promotion_detail_pages, emptyList())
        // Sale pages of every tag go into one list, in the map's order. A null list adds nothing.
        pages.values.flatMap { it.salePageList.orEmpty() }.forEach {
            PromotionSalePageHolder(TextView(this).also { row -> pageRows.addView(row) }, clickHandler)
                .bind(SalePageShort(it.salePageId, it.title, it.price))
        }
        showBasket()
    }

    private fun salePageFragment(): PromotionSalePageFragment =
        supportFragmentManager.findFragmentByTag(PAGES) as? PromotionSalePageFragment
            ?: PromotionSalePageFragment().also { supportFragmentManager.beginTransaction().add(it, PAGES).commitNow() }

    private fun rows(containerId: Int, texts: List<String>) = findViewById<LinearLayout>(containerId).apply {
        removeAllViews()
        texts.forEach { addView(TextView(context).apply { text = it }) }
    }

    private fun showBasket() {
        val container = rows(R.id.promotion_detail_basket, emptyList())
        basket.items.forEach { item ->
            container.addView(TextView(this).apply { text = item.title })
            container.addView(Button(this).apply {
                setText(R.string.promotion_move_to_fav)
                setOnClickListener { presenter.moveToFavourite(lifecycleScope, item) }
            })
        }
    }

    private companion object {
        const val PAGES = "promotion.salepages"
    }
}
