/*
 * Loads the shop's promotions and shows them in a RecyclerView whose one adapter draws every row
 * as a TextView. onCreate fetches the list in the activity's lifecycle scope, rebuilds rows from
 * it and notifies the adapter; rows is the state the adapter reads. Card rows are bound to a
 * PromotionHolder with this activity as listener. A click opens PromotionDetailActivity for that
 * promotion.
 */
package com.torlanix.module.promotion.ui

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.WebApiClient
import app.cms.AppConfig
import app.log.ErrorLogger
import app.promotion.item.ItemType
import app.promotion.item.PromotionCardItem
import app.promotion.item.PromotionEmptyItem
import app.promotion.item.PromotionFooterItem
import app.promotion.item.PromotionHeaderItem
import app.promotion.item.PromotionTextItem
import app.promotion.item.PromotionTitleItem
import com.torlanix.R
import com.torlanix.data.model.promotion.v2.PromotionV2Detail
import kotlinx.coroutines.launch
import promotionlist.PromotionClickListener
import promotionlist.PromotionHolder
import promotionlist.PromotionWrapper

/** The shop's promotions: the first as header, then a card each; a tap opens the promotion. */
class PromotionListActivity : AppCompatActivity(), PromotionClickListener {
    val rows = mutableListOf<ItemType<*>>()
    private val list by lazy { RecyclerView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = Adapter()
        setContentView(list)
        lifecycleScope.launch {
            try {
                // A null data list counts as empty.
                val promotions = WebApiClient.getPromotionTabList(AppConfig.shopId).data.orEmpty()
                    .map { PromotionV2Detail(it.promotionId, it.title, it.description) }
                rows.clear()
                if (promotions.isEmpty()) {
                    rows.add(PromotionEmptyItem())
                } else {
                    // For example, three promotions give seven rows: a header from the first, the
                    // title, three cards, a footer from the last, and the footer text.
                    rows.add(PromotionHeaderItem(promotions.first()))
                    rows.add(PromotionTitleItem(getString(R.string.promotion_list_title)))
                    promotions.forEach { rows.add(PromotionCardItem(it)) }
                    rows.add(PromotionFooterItem(promotions.last()))
                    rows.add(PromotionTextItem(getString(R.string.promotion_list_footer)))
                }
                list.adapter?.notifyDataSetChanged()
            } catch (e: Exception) {
                ErrorLogger.log(e)
                rows.clear()
                rows.add(PromotionEmptyItem())
                list.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onPromotionClick(promotionId: Int, promotionType: String, isMatchCondition: Boolean) {
        // Only the id is used. It is sent under the "promotionId" key that PromotionDetailActivity
        // reads.
        startActivity(Intent(this, PromotionDetailActivity::class.java).putExtra("promotionId", promotionId))
    }

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Types only tell rows apart for recycling; every type gets the same TextView holder.
         */
        override fun getItemViewType(position: Int) = rows[position].type

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(24, 16, 24, 16) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView as TextView
            // Views are recycled, so a listener left by a card row must be removed before another
            // kind of row is bound.
            view.setOnClickListener(null)
            view.text = when (val row = rows[position]) {
                is PromotionHeaderItem -> row.detail.title
                is PromotionTitleItem -> row.title
                is PromotionCardItem -> "${row.detail.title}\n${row.detail.description}".also {
                    PromotionHolder(view, this@PromotionListActivity).bind(PromotionWrapper(row.detail.promotionId, it))
                }
                is PromotionFooterItem -> row.detail.description
                is PromotionTextItem -> row.text
                else -> getString(R.string.coupon_empty)
            }
        }

        override fun getItemCount() = rows.size
    }
}
