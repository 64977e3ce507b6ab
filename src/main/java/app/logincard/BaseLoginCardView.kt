package app.logincard

import android.content.Context
import android.widget.FrameLayout

/** A login card: the member signs in with it; [callback] hears how it ended. */
open class BaseLoginCardView(context: Context) : FrameLayout(context) {
    var callback: Callback? = null

    interface Callback {
        fun onSuccess()
        fun onError(message: String)
    }
}
