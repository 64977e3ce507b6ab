/*
 * On a long press of the member card, opens EmployeeReferralCodePopup with the code, name and
 * description from the item's employeeReferralInfo, but only when the holder's context is a
 * FragmentActivity. The method returns true in every case, so the press is always consumed.
 */
package app.membercard

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import carditem.MemberCardItem
import com.torlanix.referee.EmployeeReferralCodePopup

class EmployeeReferralLongClickListener(
    val owner: MemberCardViewHolder2,
    val data: MemberCardItem,
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        val context: Context = owner.context
        if (context is FragmentActivity) {
            val referralCodeInfo = data.employeeReferralInfo

            EmployeeReferralCodePopup.newInstance(
                referralCodeInfo.code, referralCodeInfo.name, referralCodeInfo.description
            ).show(context.supportFragmentManager, "EmployeeReferralCodePopup")
        }
        return true
    }
}
