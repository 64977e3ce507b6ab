package com.torlanix.module.promotion.ui.v1

import androidx.fragment.app.Fragment

/** Held by a promotion's page for its sale page rows: where their taps come from, and the activity they open from. */
class PromotionSalePageFragment : Fragment() {
    val trackingSource: String = "Promotion"
}
