/*
 * Returns the ChipGroup with id smart_looking_tag_list from a SmartTagView's contentView, or null.
 */
package category.productui

import app.main.ViewIds
import com.google.android.material.chip.ChipGroup
import com.torlanix.category.ui.SmartTagView

class SmartTagLookingChipGroupFinder(val view: SmartTagView) : () -> ChipGroup? {
    override fun invoke(): ChipGroup? = view.contentView.findViewById(ViewIds.smart_looking_tag_list)
}
