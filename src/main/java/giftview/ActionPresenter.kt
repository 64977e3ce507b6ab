package giftview

import android.view.View
import app.click.DispatchingClickListener
import gift.ItemData

/** Binds a gift's action button; a tap goes to the listener. */
class ActionPresenter(val listener: GiftViewListener) {
    fun bind(view: View, item: ItemData) = view.setOnClickListener(DispatchingClickListener(this, item))
}
