/*
 * Factory that creates a fresh wrapper for general view state, typed by error type, on each call.
 */
package preview

import app.ui.observers.LiveDataWrapper

object PreviewStateFactory : () -> LiveDataWrapper<GeneralViewState<GeneralErrorModule.ErrorType>> {
    override fun invoke() = LiveDataWrapper<GeneralViewState<GeneralErrorModule.ErrorType>>()
}
