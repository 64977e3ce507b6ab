package app.function

/** The shop's switchable functions. */
enum class ShopFunction { LocationMember }
