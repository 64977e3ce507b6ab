package itemlist

/** An item of a picker list; the default item stands for "none". */
class ItemWrapper(val itemId: Long, val isDefault: Boolean)
