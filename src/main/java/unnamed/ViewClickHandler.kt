package unnamed

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.brivanor.consume.BrivaNorNavigator
import app.membercard.MemberCardViewHolder2

/** The member card title's tap: opens the member card (barcode and card settings). */
class ViewClickHandler(private val holder: MemberCardViewHolder2) : View.OnClickListener {
    override fun onClick(v: View) {
        (holder.context as? FragmentActivity)?.let { BrivaNorNavigator().open(it) }
    }
}
