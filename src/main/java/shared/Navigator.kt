/*
 * Sends fragment navigation through the activity's navigate extension, passing the fragment,
 * bundle and mode unchanged.
 */
package shared

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.wallet.ui.navigate
import com.garravio.sdk.wallet.NavigationMode

object Navigator {
    fun navigate(activity: FragmentActivity, fragment: Fragment, bundle: Bundle, mode: NavigationMode) = activity.navigate(fragment, bundle, mode)
}
