package giftview

import android.view.View
import app.click.DispatchingClickListener
import gift.ItemData

/** Binds a gift's detail; a tap goes to the listener. */
class DetailPresenter(val listener: GiftViewListener) {
    fun bind(view: View, item: ItemData) = view.setOnClickListener(DispatchingClickListener(this, item))
}
