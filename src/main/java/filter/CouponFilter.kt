package filter

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.torlanix.data.model.cytero.v2.CouponFilterSetting
import model.CouponFetchParams

enum class FilterLaunchState { Idle, Launch }

/** Told the filter's chosen values. */
fun interface CouponFilterSubmitListener {
    fun onSubmit(params: CouponFetchParams)
}

/** Opens the coupon filter with its setting and current values. */
interface CouponFilterLauncher {
    fun launchFilter(filterSetting: CouponFilterSetting, selectedValue: CouponFetchParams, onSubmit: CouponFilterSubmitListener)
}

/** The coupon filter sheet's state: whether it is open, its setting, values and who is told the choice. */
class CouponFilterViewModel : ViewModel() {
    var submitListener: CouponFilterSubmitListener? = null
    val launchState = mutableStateOf(FilterLaunchState.Idle)
    var filterSetting: CouponFilterSetting = CouponFilterSetting.empty
        private set
    var selectedValue: CouponFetchParams = CouponFetchParams.DEFAULT
        private set

    fun setFilter(filterSetting: CouponFilterSetting, selectedValue: CouponFetchParams) {
        this.filterSetting = filterSetting
        this.selectedValue = selectedValue
    }

    fun launchFilter(filterSetting: CouponFilterSetting, selectedValue: CouponFetchParams, onSubmit: CouponFilterSubmitListener) {
        submitListener = onSubmit
        launchState.value = FilterLaunchState.Launch
        setFilter(filterSetting, selectedValue)
    }

    /** The member's choice: the sheet closes and the listener is told. */
    fun submit(params: CouponFetchParams) {
        launchState.value = FilterLaunchState.Idle
        submitListener?.onSubmit(params)
    }
}
