package app.loyaltypoint

import com.torlanix.base.api.TorlaNixApiClientV2
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/** Looks up the member's loyalty points for a sale page (answer on the main thread); a signed-out member (id 0) has none. */
class LoyaltyPointMapper(private val memberId: Int, private val salePageId: String?) : Function<Any, Publisher<Int>> {
    override fun apply(page: Any): Publisher<Int> =
        if (memberId == 0) Flowable.just(0)
        else TorlaNixApiClientV2.getCdnService().getLoyaltyPoint(memberId).map { it.data ?: 0 }.observeOn(AndroidSchedulers.mainThread())
}
