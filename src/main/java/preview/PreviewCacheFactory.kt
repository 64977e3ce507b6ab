/*
 * Factory that returns a new LoadingState LiveDataWrapper on every call, so no instance is shared.
 */
package preview

import app.ui.observers.LiveDataWrapper

object PreviewCacheFactory : () -> LiveDataWrapper<LoadingState> {
    override fun invoke(): LiveDataWrapper<LoadingState> {
        return LiveDataWrapper<LoadingState>()
    }
}
