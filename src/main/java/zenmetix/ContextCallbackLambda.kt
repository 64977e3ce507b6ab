/*
 * Adapter that ignores the given Context and just runs the stored callback.
 */
package zenmetix

import android.content.Context

internal class ContextCallbackLambda(
    private val callback: () -> Unit,
) : Function1<Context, Unit> {
    override fun invoke(context: Context) {
        callback()
    }
}
