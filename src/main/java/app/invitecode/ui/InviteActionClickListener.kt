/*
 * Click handler whose branch is fixed by type at construction. Type 0 navigates to
 * InviteCodeRecordFragment. Every other value opens a web route that hosts the question insert
 * screen through CouponDialogFactory. Both branches use the context of the stored view, not the
 * clicked view v.
 */
package app.invitecode.ui

import android.view.View
import app.coupondialog.CouponDialogFactory
import app.route.RouteRequest
import app.webroute.WebRouteFactory
import com.torlanix.base.router.args.QuestionInsertFragmentArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.invitecode.record.InviteCodeRecordFragment

class InviteActionClickListener(val view: View, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                RouteRequest.of(InviteCodeRecordFragment::class.java).navigate(view.context)
            }

            else -> {
                // The target is named by a string key plus a bundle from default-constructed
                // QuestionInsertFragmentArgs, and open gets null as its second argument.
                WebRouteFactory.create(
                    CouponDialogFactory,
                    WebActivityArgs(
                        "com.torlanix.base.router.args.QuestionInsert",
                        QuestionInsertFragmentArgs().toBundle()
                    )
                ).open(view.context, null)
            }
        }
    }
}
