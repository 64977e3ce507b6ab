package navigation

import androidx.fragment.app.FragmentActivity

/** Moves within an activity's fragment back stack. */
class FragmentNavigator {
    enum class Mode { PopStack }

    var mode = Mode.PopStack
    var tag: String? = null

    /** PopStack goes back to the entry added under tag. */
    fun navigate(activity: FragmentActivity) {
        if (mode == Mode.PopStack) activity.supportFragmentManager.popBackStack(tag, 0)
    }
}
