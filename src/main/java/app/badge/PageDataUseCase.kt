package app.badge

import android.content.Context
import android.net.Uri
import android.util.Base64

/** The shop's custom UI data for the pages, bars and the image shared into the app. */
class PageDataUseCase(private val context: Context) {

    class ImageResult(val base64: String, val uri: Uri)

    /** Reads an image shared into the app; null when it can't be opened. */
    fun getImageUri(uri: Uri): Result<ImageResult?> = runCatching {
        context.contentResolver.openInputStream(uri)?.use { input ->
            ImageResult(Base64.encodeToString(input.readBytes(), Base64.NO_WRAP), uri)
        }
    }
}
