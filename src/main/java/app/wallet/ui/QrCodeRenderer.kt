/*
 * Encodes a string as a barcode of the given CodeType and paints the bit matrix into a
 * black-and-white bitmap, or calls onError and returns null if encoding fails.
 */
package app.wallet.ui

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.garravio.sdk.wallet.CodeType

class QrCodeRenderer {
    fun render(
        code: String,
        type: CodeType,
        width: Int = 640,
        height: Int = 640,
        onError: () -> Unit = {}
    ): Bitmap? = try {
        val matrix = MultiFormatWriter().encode(code, type.format(), width, height, type.hints())
        matrix.toBitmap()
    } catch (e: Exception) {
        onError()
        null
    }

    fun BitMatrix.toBitmap(): Bitmap {
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val pixels = IntArray(bmp.width * bmp.height)
        for (y in 0 until bmp.height)
            for (x in 0 until bmp.width)
                // Row-major index, e.g. pixel (3, 2) in a 640-wide bitmap sits at 2 * 640 + 3 =
                // 1283.
                pixels[y * bmp.width + x] = if (get(x, y)) Color.BLACK else Color.WHITE
        bmp.setPixels(pixels, 0, bmp.width, 0, 0, bmp.width, bmp.height)
        return bmp
    }
}
