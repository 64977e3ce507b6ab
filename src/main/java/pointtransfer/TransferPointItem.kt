package pointtransfer

/** A card that can receive points, as the transfer sheet lists it. */
data class TransferPointItem(val brandName: String, val cardNumber: String, var isSelected: Boolean)
