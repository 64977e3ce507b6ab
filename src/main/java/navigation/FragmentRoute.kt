/*
 * Builds the intent that FragmentHostActivity reads, holding the fragment class name and an
 * optional arguments bundle, and starts it with open.
 */
package navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

/** Opens a fragment on a screen of its own, with [arguments]. */
class FragmentRoute private constructor(val fragmentClass: Class<out Fragment>) {
    /**
     * When this stays null, the hosted fragment gets no arguments.
     */
    var arguments: Bundle? = null

    fun open(context: Context) {
        val intent = Intent(context, FragmentHostActivity::class.java)
            .putExtra(FragmentHostActivity.EXTRA_FRAGMENT, fragmentClass.name)
            .putExtra(FragmentHostActivity.EXTRA_ARGUMENTS, arguments)
        // Starting an activity from a context that is not an activity needs a new task.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    companion object {
        @JvmStatic
        fun forClass(fragmentClass: Class<out Fragment>) = FragmentRoute(fragmentClass)
    }
}
