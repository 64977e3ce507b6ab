package com.torlanix.brivanor

/** Where a purchase was made: in a store (location) or elsewhere. */
enum class ChannelType {
    LOCATION, OTHER;

    fun getName(): String = name.lowercase()
}
