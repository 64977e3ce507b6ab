package util

import android.view.View
import androidx.constraintlayout.widget.Group

/** Click handling for the views of a ConstraintLayout group. */
object ViewClicks {
    /** Sets the listener on every view the group refers to (a Group itself takes no taps). */
    @JvmStatic
    fun setGroupOnClickListener(group: Group, listener: View.OnClickListener?) {
        val root = group.parent as? View ?: return
        group.referencedIds.forEach { root.findViewById<View>(it)?.setOnClickListener(listener) }
    }
}
