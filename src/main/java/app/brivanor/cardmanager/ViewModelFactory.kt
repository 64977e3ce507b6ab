/*
 * Builds MemberCardManagerViewModel around the given repository for ViewModelProvider; any class
 * not assignable from it gets IllegalArgumentException.
 */
package app.brivanor.cardmanager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(private val repo: MemberCardManagerRepo) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = with(modelClass) {
        when {
            isAssignableFrom(MemberCardManagerViewModel::class.java) -> MemberCardManagerViewModel(repo)
            else -> throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        } as T
    }
}
