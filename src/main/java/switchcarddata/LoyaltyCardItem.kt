package switchcarddata

/** A loyalty card the member can switch to. */
class LoyaltyCardItem(val cardId: Long, val name: String?, val cardNumber: String?, var isSelected: Boolean)
