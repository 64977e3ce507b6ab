package product

/** How many of a sale page the cart holds. */
class ProductQtyItem(val id: Int, var qty: Int)
