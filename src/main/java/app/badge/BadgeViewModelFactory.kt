/*
 * Builds a BadgeViewModel with the promotion prefs helper for any requested class, cast to the
 * caller's type.
 */
package app.badge

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.cytero.PromotionSpHelper

internal class BadgeViewModelFactory(private val helper: PromotionSpHelper) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = BadgeViewModel(helper) as T
}
