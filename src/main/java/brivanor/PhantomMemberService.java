/*
 * Wraps calls to the web API and the cart API for member, cart and VIP screens, turning each
 * response into calls on a callback that is cast to a concrete view type. Every method subscribes
 * an ApiObserver and adds the resulting Disposable to the caller's DisposableHolder, so the
 * holder's owner decides when the streams are cancelled. loadVipMemberItems chains two requests
 * and issues the VIP item request only after a registration toggle comes back true. Depending on
 * the method, errors are logged, passed to an ErrorCallback or shown on the view.
 */
package brivanor;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics.Analytics;

import cartapi.CartApi;

import api.ApiCode;
import api.CartJsonParser;

import cartview.CartView;
import cartview.PhantomMemberView;
import cartview.VipView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.torlanix.data.model.brivanor.PhantomMember;
import com.torlanix.data.model.brivanor.RegistrationSettingToggle;
import com.torlanix.data.model.shoppingcart.v4.SendToCartData;
import com.torlanix.data.model.shoppingcart.v4.SendToCartReturnCode;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.cms.AppConfig;

import errors.ApiError.ServerType;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import common.AppLogger;

import memberservice.CartCallback;
import memberservice.ErrorCallback;
import memberservice.MemberServiceApi;
import memberservice.PhantomMemberCallback;
import memberservice.SendToCartCallback;
import memberservice.VipCallback;

import rxapi.RxApiCaller;

import request.RequestHeaders;
import request.TokenProvider;

import rx.ApiObserver;
import rx.DisposableHolder;
import app.log.ErrorLogger;

import toast.ToastUtils;

public class PhantomMemberService implements MemberServiceApi {
    @Override
    public void checkPhantomMember(@NonNull DisposableHolder disposableHolder, @NonNull final PhantomMemberCallback phantomMemberCallback) {
        // The callback must be a PhantomMemberView, because both observer methods cast it to one
        // before showing a message.
        Disposable disposable = RxApiCaller.call(TorlaNixApiClient.INSTANCE.webApiService.getIsPhantomMember()).subscribeWith(new ApiObserver<PhantomMember>() {
            @Override
            public void onError(Throwable throwable) {
                ((PhantomMemberView) phantomMemberCallback).showMessage(throwable.getMessage(), false, true);
            }

            @Override
            public void onNext(PhantomMember phantomMember) {
                // When Data is false nothing is shown; only a true flag passes the response's
                // Message to the view.
                if (phantomMember.Data) {
                    ((PhantomMemberView) phantomMemberCallback).showMessage(phantomMember.Message, true, false);
                }
            }
        });

        disposableHolder.compositeDisposable.add(disposable);
    }

    @Override
    public void loadShoppingCart(Context context, @NonNull DisposableHolder disposableHolder, @Nullable final CartCallback cartCallback, @Nullable final ErrorCallback errorCallback) {
        RequestHeaders requestHeaders = new RequestHeaders(context);

        // The request carries the shop id and cart source from AppConfig, the stored token, and
        // the locale and currency from the request headers built above.
        Disposable disposable =
                CartApi
                        .getShoppingCart(
                                AppConfig.INSTANCE.getShopId(),
                                AppConfig.INSTANCE.getCartSource(),
                                TokenProvider.Companion.from(context).getToken(),
                                requestHeaders.getLocale(),
                                requestHeaders.getCurrency(),
                                4
                        ).subscribeWith(new ApiObserver<String>() {
                    @Override
                    public void onNext(String v4_str) {
                        // Tracking runs on the raw response string before parsing, whether or not
                        // a cart callback was given.
                        Analytics.getInstance().getCartTracker().trackCart(v4_str);
                        JsonElement v4_element = new JsonParser().parse(v4_str);
                        // With a null cartCallback the response is tracked and parsed but never
                        // turned into a ShoppingCartV4 or delivered.
                        if (cartCallback != null) {
                            ShoppingCartV4 v4_shoppingCart = CartJsonParser.gson.fromJson(v4_element, ShoppingCartV4.class);
                            cartCallback.onSuccess(v4_shoppingCart);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorLogger.log(e);
                        if (errorCallback != null) {
                            // Failures reach the caller as an ApiServer error with the fixed code
                            // string "101" and the original throwable; with a null errorCallback
                            // the error is only logged.
                            errorCallback.onError(ServerType.ApiServer, "101", e);
                        }
                    }
                });
        disposableHolder.compositeDisposable.add(disposable);
    }

    @Override
    public void loadVipMemberItems(final int memberId, @NonNull final DisposableHolder disposableHolder, @NonNull final VipCallback vipCallback) {
        // First asks for this member's registration setting toggle and maps the answer to a single
        // Boolean.
        Disposable disposable = RxApiCaller.call(TorlaNixApiClient.INSTANCE.webApiService.getRegistrationSettingToggle(memberId)).flatMap(
                new Function<RegistrationSettingToggle, Flowable<Boolean>>() {
                    @Override
                    public Flowable<Boolean> apply(RegistrationSettingToggle t) throws Exception {
                        Flowable<Boolean> data;
                        // Any exception while reading the flag becomes false; a null from getData
                        // also lands here, because RxJava 2's Flowable.just rejects null with a
                        // NullPointerException.
                        try {
                            data = Flowable.just(t.getData());
                        } catch (Exception e) {
                            data = Flowable.just(false);
                        }
                        return data;
                    }
                }
        ).onErrorResumeNext(new Function<Throwable, Flowable<Boolean>>() {
            @Override
            public Flowable<Boolean> apply(Throwable t) throws Exception {
                AppLogger.LoggerInstance().logError(t);
                return Flowable.just(false);
            }
        }).subscribeWith(new ApiObserver<Boolean>() {
            @Override
            public void onNext(Boolean isEnabled) {
                // Only a true toggle starts the second request, whose results go to a
                // CouponDialogPresenter built from this service and the VIP callback.
                if (isEnabled) {
                    Disposable disposable = RxApiCaller.call(
                            TorlaNixApiClient.INSTANCE.webApiService.getVIPMemberItemForRegistrationSetting(memberId)
                    ).subscribeWith(new CouponDialogPresenter(PhantomMemberService.this, vipCallback));

                    // This inner disposable is added only when the toggle result arrives, after
                    // the outer one was added below, so both end up in the same holder.
                    disposableHolder.compositeDisposable.add(disposable);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // The VIP callback must be a VipView here, since it is cast to one to show its
                // error state.
                AppLogger.LoggerInstance().logError(throwable);
                ((VipView) vipCallback).showError();
            }
        });

        disposableHolder.compositeDisposable.add(disposable);
    }

    @Override
    public void sendToCart(@NonNull DisposableHolder disposableHolder, @NonNull final SendToCartCallback sendToCartCallback, @NonNull String sendToCartId) {
        // Errors are only logged; the callback is not told that the request failed.
        Disposable disposable = RxApiCaller.call(TorlaNixApiClient.INSTANCE.webApiService.getSendToCart(sendToCartId)).subscribeWith(new ApiObserver<SendToCartReturnCode>() {
            @Override
            public void onError(Throwable throwable) {
                ErrorLogger.log(throwable);
            }

            @Override
            public void onNext(SendToCartReturnCode sendToCartReturnCode) {
                String message;
                String returnCode = sendToCartReturnCode.getReturnCode();

                // The return code is matched against ApiCode constant names, and any code other
                // than the three handled leaves the view untouched.
                if (returnCode.equals(ApiCode.API5101.name())) {
                    CartView cartView = (CartView) sendToCartCallback;
                    // On success a toast with the add_cart_success text is shown through the cart
                    // view's activity, which is then asked to refresh its cart.
                    ToastUtils.show(cartView.activity.getBaseContext(), cartView.activity.getString(R.string.add_cart_success));
                    cartView.activity.refreshCart();
                } else if (returnCode.equals(ApiCode.API5110.name())) {
                    // With more than one data entry the overall message is shown; with exactly
                    // one, that entry's own message, read after casting it to SendToCartData.
                    message = sendToCartReturnCode.getData().size() > 1 ? sendToCartReturnCode.getMessage() : ((SendToCartData) sendToCartReturnCode.getData().get(0)).getMessage();

                    ((CartView) sendToCartCallback).showMessage(message);
                } else if (returnCode.equals(ApiCode.API5109.name())) {
                    message = sendToCartReturnCode.getMessage();
                    ((CartView) sendToCartCallback).showMessage(message);
                }
            }
        });

        disposableHolder.compositeDisposable.add(disposable);
    }

}
