/*
 * Returns the Group with id smart_tag_u_r_looking from a SmartTagView's contentView, or null.
 */
package category.productui

import androidx.constraintlayout.widget.Group
import app.main.ViewIds
import com.torlanix.category.ui.SmartTagView

class SmartTagUrLookingGroupFinder(val view: SmartTagView) : () -> Group? {
    override fun invoke(): Group? = view.contentView.findViewById(ViewIds.smart_tag_u_r_looking)
}
