package com.torlanix.pelsato.newlocation

/** What the store list shows: all stores by distance, overseas stores, one city, or one area of a city. */
enum class LocationListHeaderType { TAIWAN, OVERSEA, LOCATION_CITY, LOCATION_CITY_AND_AREA }
