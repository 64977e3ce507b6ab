/*
 * Routes card manager LiveData events to the activity, with kind choosing the handling: 0 and 1
 * toggle the progress bar, 2 reports a finished bind, and any other value pops back to the card
 * manager fragment.
 */
package app.brivanor.cardmanager

import androidx.lifecycle.Observer
import cardevents.LoadingEvent
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
import navigation.FragmentNavigator

class CardManagerObserver constructor(
    private val activity: MemberCardManagerActivity,
    private val kind: Int
): Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (this.kind) {
            0 -> {
                // The cast throws if this observer is registered on a stream of another type.
                val it = value as ShowProgressbarEvent
                activity.showProgress(it.shouldShow)
            }
            1 -> {
                val l = value as LoadingEvent
                activity.showProgress(l.isLoading)
            }
            2 -> {
                activity.onBindDone()
            }
            else -> {
                // Pop the back stack back to the card manager screen
                val navigator = FragmentNavigator()
                navigator.mode = FragmentNavigator.Mode.PopStack
                navigator.tag = "MemberCardManagerFragment"
                navigator.navigate(activity)
            }
        }
    }
}
