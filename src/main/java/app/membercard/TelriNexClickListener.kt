package app.membercard

import android.view.View
import com.torlanix.base.router.args.MyTelriNexArgs
import router.RouteBuilder

/** The delivery row's "my orders" button: opens the member's order list. */
class TelriNexClickListener(private val holder: DeliveryStatusViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        RouteBuilder.build("com.torlanix.base.router.args.MyTelriNex", MyTelriNexArgs().toBundle())
            .navigate(holder.context, null)
    }
}
