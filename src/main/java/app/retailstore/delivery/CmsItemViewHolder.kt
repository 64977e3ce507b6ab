package app.retailstore.delivery

/** An error the delivery-store screen shows: the server's message. */
class CmsItemViewHolder(val message: String)
