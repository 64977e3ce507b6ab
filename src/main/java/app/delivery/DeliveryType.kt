package app.delivery

/** How an order reaches the member; the name is the delivery method code the backend takes. */
enum class DeliveryType { HomeDelivery, RetailStoreDelivery }
