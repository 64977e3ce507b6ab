package com.torlanix.module.promotion.ui.v1

import androidx.fragment.app.Fragment

/** A fragment listing a promotion's sale pages, tagged with where its taps come from. */
abstract class PromotionSalePageFragment : Fragment() {
    abstract val trackingSource: String
}
