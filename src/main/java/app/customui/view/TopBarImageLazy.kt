/*
 * Lazy initializer that finds the top bar's image view inside TopBarView's inflated itemView when
 * it is first invoked.
 */
package app.customui.view

import android.view.View
import android.widget.ImageView
import app.main.ViewIds

class TopBarImageLazy(private val view: TopBarView) : Function0<ImageView> {
    override fun invoke(): ImageView {
        return view.itemView.findViewById<View>(ViewIds.custom_ui_top_bar_image_view) as ImageView
    }
}
