package route

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import navigation.FragmentRoute

/** A page opened on a screen of its own, with its arguments. */
class ActivityRoute(private val page: Class<out Fragment>, private val arguments: Bundle?) {
    fun navigate(context: Context) = FragmentRoute.forClass(page).also { it.arguments = arguments }.open(context)
}
