/*
 * A vertical layout of a 20sp title and a description, built in code when the view is created.
 * bind copies a summary's title and description into them and can be called again for another
 * summary.
 */
package com.torlanix.module.promotion.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.data.model.promotion.PromotionSummary

/** The promotion detail's header: its title and description. */
class PromotionDetailHeader(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val title = TextView(context).apply { textSize = 20f }
    private val description = TextView(context)

    init {
        orientation = VERTICAL
        addView(title)
        addView(description)
    }

    fun bind(summary: PromotionSummary) {
        title.text = summary.title
        description.text = summary.description
    }
}
