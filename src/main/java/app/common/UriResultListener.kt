package app.common

import android.net.Uri

/**
 * A single-method callback that receives a Uri. As a fun interface it can be written as a Kotlin
 * lambda.
 */
fun interface UriResultListener {
    fun onUriResult(uri: Uri)
}
