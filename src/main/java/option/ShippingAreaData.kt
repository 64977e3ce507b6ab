package option

/** One choice of an option list: its value, its label and whether it is checked. */
class ShippingAreaData(val value: String, val text: String, var isChecked: Boolean)
