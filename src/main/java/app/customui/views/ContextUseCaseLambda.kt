/*
 * Function object that creates a new CustomUISectionViewFactory from the stored context each time
 * it is called.
 */
package app.customui.views

import android.content.Context
import app.badge.CustomUISectionViewFactory

class ContextUseCaseLambda(
    private val context: Context
) : () -> CustomUISectionViewFactory {
    override fun invoke(): CustomUISectionViewFactory {
        return CustomUISectionViewFactory(context)
    }
}
