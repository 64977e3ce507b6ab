/*
 * Bridges a UriResultListener callback to a suspended coroutine by resuming its continuation with
 * the delivered Uri.
 */
package welcomepage

import android.net.Uri
import app.common.UriResultListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class UriContinuationCallback(
    private val continuation: Continuation<Uri>
) : UriResultListener {
    override fun onUriResult(uri: Uri) {
        continuation.resume(uri)
    }
}
