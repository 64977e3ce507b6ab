/*
 * Dialog button listener shared by three screens. Each public constructor stores a kind code (0, 1
 * or 2) that matches its target type, and onClick uses that code to cast the target back and run
 * that screen's action. Nothing happens unless confirmed is true, whichever dialog button was
 * pressed.
 */
package zenmetix

import android.content.DialogInterface
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.module.promotion.ui.v3.basket.PromotionBasketLayout
import com.torlanix.pelsato.dotNet.CustomMapFragment
import com.torlanix.pelsato.newlocation.O2OLocationListFragment
import launcher.AppLauncher
import navigation.NavigationHelper

/**
 * The kind code must match the target's type. The private constructor is reached only through the
 * three constructors below, so the casts in onClick hold.
 */
class ClickHandler private constructor(
    private val kind: Int,
    private val confirmed: Boolean,
    private val target: Any
) : DialogInterface.OnClickListener {

    constructor(confirmed: Boolean, target: BrivaNorFragmentV3) : this(0, confirmed, target)

    constructor(confirmed: Boolean, target: PromotionBasketLayout) : this(1, confirmed, target)

    constructor(confirmed: Boolean, target: O2OLocationListFragment) : this(2, confirmed, target)

    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            0 -> {
                val t = target as BrivaNorFragmentV3
                if (confirmed) {
                    AppLauncher.open(t.context)
                }
            }
            1 -> if (confirmed) PromotionBasketLayout.handleConfirm(target as PromotionBasketLayout)
            else -> {
                val t = target as O2OLocationListFragment
                if (confirmed) NavigationHelper.openCustomMap(t.activity, t.adapter.locations, CustomMapFragment.ShopType.SHOP_TYPE_LIST.description)
            }
        }
    }
}
