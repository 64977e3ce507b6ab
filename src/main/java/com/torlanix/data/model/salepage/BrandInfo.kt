package com.torlanix.data.model.salepage

/** A brand: its name, logo, description and the tabs its page lists sale pages under. */
class BrandInfo(
    var brandName: String = "",
    var logoUrl: String? = null,
    var description: String? = null,
    var tabs: List<Tab> = emptyList(),
) {
    class Tab(var id: Int = 0, var title: String = "")
}
