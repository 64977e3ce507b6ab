package config

/** The label a sold-out card shows: sold out, or sold out with restock on the way. */
enum class SoldOutLabelType { SoldOut, Restocking }
