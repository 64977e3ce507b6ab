package gallery

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView

/** A picture of a gallery; [picture] holds its address. */
class PictureView(context: Context, @JvmField val picture: Picture) : AppCompatImageView(context) {
    class Picture(@JvmField val url: String?)
}
