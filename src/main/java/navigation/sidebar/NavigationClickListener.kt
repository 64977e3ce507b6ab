/*
 * Reacts to a click according to the code given at construction: BACK_TO_TOP scrolls the
 * fragment's list to the top, and any other code triggers the activity's back action.
 */
package navigation.sidebar

import android.view.View
import com.torlanix.navigationpage.NavigationPageFragment

class NavigationClickListener(private val fragment: NavigationPageFragment, private val whichClick: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (whichClick) {
            BACK_TO_TOP -> {
                // The scroll is animated, so it is still running when the button is hidden and the
                // flag is set below.
                fragment.binding.recyclerView.smoothScrollToPosition(0)
                fragment.binding.scrollToTopButton.imageAlpha = 0
                fragment.binding.scrollToTopButton.visibility = View.GONE
                fragment.isBackToTopClicked = true
            }
            // Any other value closes the page
            else -> fragment.activity?.onBackPressed()
        }
    }

    companion object {
        const val BACK_TO_TOP = 0
    }
}
