package app.product.sku

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** What the regular-order times row binds to: its owner and the chosen number of deliveries. */
class RegularOrderTimesDataHolder(val lifecycleOwner: LifecycleOwner, val viewModel: TimesViewModel) {
    class TimesViewModel : ViewModel() {
        val selectedTimes = MutableLiveData<Int>()
        val maxTimes = MutableLiveData<Int?>()
    }
}
