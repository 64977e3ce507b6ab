package app.brivanor.consume

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity

/** Opens the member's cards (barcode, default card, bind and remove) from the member zone. */
class BrivaNorNavigator {
    fun open(activity: FragmentActivity) = activity.startActivity(Intent(activity, MemberCardManagerActivity::class.java))
}
