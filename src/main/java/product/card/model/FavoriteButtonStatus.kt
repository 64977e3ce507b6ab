/*
 * Holds whether the favorite button is shown and whether it is checked.
 */
package product.card.model

data class FavoriteButtonStatus(
    val isShowFavButton: Boolean,
    val isChecked: Boolean
)
