package giftview

import android.view.View
import app.click.DispatchingClickListener
import gift.ItemData

/** Binds the summary row; a tap goes to the listener. */
class SummaryPresenter(val listener: GiftViewListener) {
    fun bind(view: View, item: ItemData) = view.setOnClickListener(DispatchingClickListener(this, item))
}
