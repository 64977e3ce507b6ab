package memberservice;

import android.content.Context;

import rx.DisposableHolder;

/** The member calls a screen makes: phantom-member check, cart, VIP sign-up items and send-to-cart. */
public interface MemberServiceApi {
    void checkPhantomMember(DisposableHolder disposableHolder, PhantomMemberCallback phantomMemberCallback);

    void loadShoppingCart(Context context, DisposableHolder disposableHolder, CartCallback cartCallback, ErrorCallback errorCallback);

    void loadVipMemberItems(int memberId, DisposableHolder disposableHolder, VipCallback vipCallback);

    void sendToCart(DisposableHolder disposableHolder, SendToCartCallback sendToCartCallback, String sendToCartId);
}
