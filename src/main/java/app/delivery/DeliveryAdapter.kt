package app.delivery

import android.widget.RadioGroup

/** The online / in-store switch of a coupon: tells [listener] which mode was picked (true = online). */
class DeliveryAdapter(group: RadioGroup, onlineId: Int, private val listener: OnModeChangedListener) {
    init {
        group.setOnCheckedChangeListener { _, checkedId -> listener.onModeChanged(checkedId == onlineId) }
    }

    interface OnModeChangedListener {
        fun onModeChanged(mode: Boolean)
    }
}
