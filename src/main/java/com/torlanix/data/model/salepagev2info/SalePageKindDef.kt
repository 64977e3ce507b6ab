package com.torlanix.data.model.salepagev2info

/** A sale page is either listed (Normal) or reachable only by its hidden id. */
enum class SalePageKindDef {
    Normal,
    Hidden;

    companion object {
        @JvmStatic
        fun from(value: String?): SalePageKindDef? = values().firstOrNull { it.name.equals(value, true) }
    }
}
