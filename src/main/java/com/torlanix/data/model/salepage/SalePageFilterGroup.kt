package com.torlanix.data.model.salepage

/** A filter group of a sale-page list and its options; a single-choice group takes one option at a time. */
class SalePageFilterGroup(
    var groupKey: String = "",
    var title: String = "",
    var isSingleChoice: Boolean = false,
    var options: List<Option> = emptyList(),
) {
    class Option(var key: String = "", var name: String = "")
}
