package com.torlanix.px.selectstore.model

/** A retail store as the delivery-store lists show it. */
data class RetailStoreWrapper(
    val storeId: Int,
    val latitude: Double,
    val longitude: Double,
    val name: String?,
    val cityName: String?,
    val address: String?,
    val businessHours: String?,
    val normalTime: String?,
    val weekendTime: String?,
    val isSelected: Boolean,
    val isEnableRetailStore: Boolean,
    val isNearest: Boolean,
)
