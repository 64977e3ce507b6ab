/*
 * Shows a filled or outlined heart followed by the count. A tap calls toggle, which flips the
 * state, adjusts the count and then notifies onToggle. setFavorite and updateCount only change
 * what is shown.
 */
package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A heart with the favourite count: [toggle] flips it and tells [onToggle]. */
class FavoriteButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    var isFavorite = false
        private set
    private var count = 0
    var onToggle: ((Boolean) -> Unit)? = null

    init {
        setOnClickListener { toggle() }
        render()
    }

    fun toggle() {
        setFavorite(!isFavorite)
        // Never below zero: unfavouriting at count 0 stays 0, and favouriting at 3 gives 4.
        count = (count + if (isFavorite) 1 else -1).coerceAtLeast(0)
        render()
        onToggle?.invoke(isFavorite)
    }

    fun setFavorite(favorite: Boolean) {
        isFavorite = favorite
        // isSelected lets a state-list background or text color follow the favourite state.
        isSelected = favorite
        render()
    }

    fun updateCount(count: Int, animate: Boolean) {
        this.count = count
        render()
    }

    private fun render() {
        // For example, favourite with 5 shows "♥ 5", and not favourite with 0 shows "♡" alone.
        text = (if (isFavorite) "\u2665" else "\u2661") + if (count > 0) " $count" else ""
    }
}
