/*
 * When a snackbar appears for the fragment, marks the fragment's simple class name as shown in the
 * tracker's fragment pages and emits a shown event on the fragment's subject.
 */
package app.pelsato.location

import com.google.android.material.snackbar.Snackbar
import com.torlanix.pelsato.newlocation.O2OLocationListFragment
import vk.SnackbarEvent

class FragmentSnackbarCallback(
    val fragment: O2OLocationListFragment,
) : O2OLocationListFragment.SnackbarCallback() {

    override fun onShown(snackbar: Snackbar) {
        PageTracker.getInstance().fragmentPages[fragment.javaClass.simpleName] = true
        val subject = fragment.snackbarEvents
        subject?.onNext(SnackbarEvent(snackbar, true))
    }
}
