package app.viewcount

/** The view counts shown with a product: first and second. */
interface ViewCount

/** Which view count a holder serves. */
enum class ViewCountKind { Product, Category }
