/*
 * Holds a target and a shop id, fetches the country profile list for that id, and slides the
 * target view out of or into the top edge. shopId doubles as the slide state, so each animation
 * runs only when that state changes.
 */
package app.cms.ui

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import app.main.FlowableHelper
import app.main.R
import com.torlanix.data.model.login.GetCountryProfileListResponse
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import provider.TargetProvider
import target.Target

open class SlideViewController : TargetProvider<Any?> {

    @JvmField
    var target: Any?

    // Also tracks the slide state: 1 when shown, 2 when hidden
    @JvmField
    var shopId: Int

    constructor() {
        // Starts in the shown state, so animateIn does nothing until animateOut has run.
        shopId = 1
        target = null
    }

    constructor(target: Target, shopId: Int) {
        this.target = target
        this.shopId = shopId
    }

    constructor(shopId: Int, target: Context) {
        this.shopId = shopId
        this.target = target
    }

    override fun getTarget(): Any? {
        return target as Target?
    }

    fun fetchCountryProfiles(): Flowable<GetCountryProfileListResponse> {
        // The request uses whatever shopId holds at call time, including a value written by
        // animateIn or animateOut.
        return FlowableHelper.prepare(
            TorlaNixApiClient.INSTANCE.webApiService.getCountryProfileList(shopId),
            "getCountryProfileList(shopId)"
        )
    }

    fun animateOut(context: Context) {
        // target must be null or a View, and a null target makes the call a no-op.
        val view = target as View?
        if (view != null && shopId != 2) {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.leave_top))
            shopId = 2
        }
    }

    fun animateIn(context: Context) {
        val view = target as View?
        if (view != null && shopId != 1) {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.enter_top))
            shopId = 1
        }
    }
}
