package urlview

import android.view.View
import app.click.DispatchingClickListener

/** A link in a text block; a tap reports its URL. */
class UrlHandler(val urlClickListener: UrlClickListener) {
    interface UrlClickListener {
        fun onUrlClick(url: String)
    }

    fun bind(view: View, url: String) = view.setOnClickListener(DispatchingClickListener(this, url))
}
