package brivanor;

import com.torlanix.data.model.brivanor.VipMemberItemData;

import cartview.VipView;
import memberservice.MemberServiceApi;
import memberservice.VipCallback;
import rx.ApiObserver;

/** Hands the VIP member items of the sign-up settings to the screen. */
final class CouponDialogPresenter extends ApiObserver<VipMemberItemData> {
    private final VipCallback callback;

    CouponDialogPresenter(MemberServiceApi service, VipCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(VipMemberItemData data) {
        callback.onVipMemberItems(data);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        ((VipView) callback).showError();
    }
}
