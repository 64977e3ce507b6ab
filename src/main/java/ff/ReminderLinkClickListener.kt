package ff

import android.view.View
import androidx.fragment.app.Fragment

/** The snackbar's action: asks for the permission again. */
class ReminderLinkClickListener(private val fragment: Fragment, private val requestAgain: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.isAdded) requestAgain()
    }
}
