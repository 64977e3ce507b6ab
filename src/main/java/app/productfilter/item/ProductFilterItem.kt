package app.productfilter.item

import wrapper.FilterWrapper

/** A filter group as a row of the filter list; the last row draws no divider under it. */
class ProductFilterItem(val group: FilterWrapper) {
    var isDividerEnable = false
}
