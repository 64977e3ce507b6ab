/*
 * Function object that returns a new NavigationUseCase for the stored context on each invocation.
 */
package app.customui.views

import android.content.Context
import app.badge.NavigationUseCase

class NavigationUseCaseLambda(
    private val context: Context,
) : () -> NavigationUseCase {
    override fun invoke(): NavigationUseCase {
        return NavigationUseCase(context)
    }
}
