/*
 * Routes a click on a member card row by the kind fixed at construction: unset callbacks make the
 * click a no-op, and the fallback case opens the consume dialog for the card's code.
 */
package app.brivanor.cardmanager

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.brivanor.consume.BrivaNorConsumeDialog

class CardClickListener(
    private val owner: MemberCardViewHolder,
    private val item: MemberCardItem,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // kind 0, 1 and 2 pick delete, card and transfer callbacks; any other value opens the
        // consume dialog.
        when (kind) {
            0 -> owner.onDeleteClick?.invoke(item)
            1 -> owner.onCardClick?.invoke(item)
            2 -> owner.onTransferClick?.invoke(item)
            else -> {
                val s = item.code
                val context = owner.context
                // The dialog needs a FragmentActivity to show in, so any other context silently
                // ignores the click.
                if (context is FragmentActivity) {
                    BrivaNorConsumeDialog().apply {
                        showCancel = false
                        cardNumber = s
                    }.show(context)
                }
            }
        }
    }
}
