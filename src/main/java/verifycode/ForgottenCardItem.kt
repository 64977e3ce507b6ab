/*
 * A card code and whether it is checked; taps change isSelected in place.
 */
package verifycode

data class ForgottenCardItem(val cardCode: String, var isSelected: Boolean = false)
