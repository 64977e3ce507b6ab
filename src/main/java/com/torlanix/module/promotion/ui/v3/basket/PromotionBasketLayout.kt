/*
 * A LinearLayout for the promotion basket. Its static handleConfirm hides the given layout with
 * GONE, so the layout also stops taking space.
 */
package com.torlanix.module.promotion.ui.v3.basket

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The promotion's basket bar; a confirmed close hides it. */
class PromotionBasketLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    companion object {
        @JvmStatic
        fun handleConfirm(layout: PromotionBasketLayout) {
            layout.visibility = GONE
        }
    }
}
