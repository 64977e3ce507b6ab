/*
 * Bundles delivery periods, a maximum delivery count, and the provider and option for regular
 * orders.
 */
package sh

import com.torlanix.data.model.salepage.RegularOrderOption
import com.torlanix.data.model.salepage.RegularOrderProvider

data class SkuRegularOrderSetting(
    val deliverPeriodList: List<Int>,
    val maxDeliverCount: Int,
    val regularOrderProvider: RegularOrderProvider,
    val regularOrderOption: RegularOrderOption,
)
