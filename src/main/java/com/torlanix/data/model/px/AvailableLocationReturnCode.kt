package com.torlanix.data.model.px

/** The answer of the delivery-location check, by the backend's return code name. */
enum class AvailableLocationReturnCode {
    Success, SuccessWithStoreChanged, NoDeliveryStore, OutOfRange, Failed, Unknown;

    companion object {
        @JvmStatic
        fun from(code: String?): AvailableLocationReturnCode = values().firstOrNull { it.name.equals(code, true) } ?: Unknown
    }
}
