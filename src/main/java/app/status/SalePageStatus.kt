package app.status

/** The selling status of a sale page. */
enum class SalePageStatus { Normal, IsClosed, UnListing, NoStart, SoldOut }
