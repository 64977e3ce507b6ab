/*
 * Enumerates sale page types, with Gson names for JSON mapping and a lookup that turns a string
 * into a constant.
 */
package app.salepage

import com.google.gson.annotations.SerializedName
import wq.j

enum class SalePageType (val value: String) {
    @SerializedName("PartialPickup")
    PartialPickup("PartialPickup"),
    @SerializedName("RetailStore")
    RetailStore("RetailStore"),
    @SerializedName("PreOrder")
    PreOrder("PreOrder"),
    @SerializedName("Normal")
    Normal("Normal"),
    @SerializedName("HybridRetailStore")
    HybridRetailStore("HybridRetailStore"),
    @SerializedName("Unknown")
    Unknown("Unknown"),
    NoService("");

    companion object {
        /**
         * Returns the first constant for which j on its value and the input holds, or Unknown when
         * none does.
         */
        fun from(value: String?): SalePageType {
            return values().firstOrNull {
                it.value.j(value, true)
            } ?: Unknown
        }
    }
}
