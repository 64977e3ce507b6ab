/*
 * Contract for animating from one view group to another, given an end action.
 */
package app.cms.transition

import android.view.ViewGroup

interface TransitionAnimator {
    fun animate(transitionEndAction: () -> Unit, fromView: ViewGroup, toView: ViewGroup)
}
