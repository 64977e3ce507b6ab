package app.trace.coroutine

import android.view.View

/** A favourites row that shows its sale page as a card. */
interface PrefsHelper {
    fun getCardView(): View
}
