package app.cms.transition

import app.productfilter.ProductFilterUpdate

/** Runs a list update through the animator, on the list it changes; a list not yet shown is updated at once. */
object TransitionUtil {
    fun runUpdate(animator: TransitionAnimator, update: ProductFilterUpdate) {
        val list = update.adapter.recyclerView ?: return update()
        animator.animate(update, list, list)
    }
}
