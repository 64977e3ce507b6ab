/*
 * A singleton that holds service objects and request proxies in public fields and exposes static
 * methods returning RxJava Flowables. Most REST wrappers forward their arguments to one service
 * and compose the ReminderState transformer onto the result. The recommended sale page call
 * instead flattens its request into a query map and goes through RxApiCaller. The proxy methods
 * pick the secondary proxy when CartJsonParser is enabled and that proxy is set, otherwise the
 * primary one. They run the call on the io scheduler and deliver on the main thread. The class
 * never assigns these fields, so they must be set before the REST wrappers run, since those
 * dereference them directly.
 */
package com.torlanix.retrofit;

import parser.CartJsonParser;

import com.torlanix.data.model.apirequest.RecommendSalePageListValue;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.cytero.CyteRoIncludeDetail;
import com.torlanix.data.model.layout.RecommendSalePageListReturnCode;
import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.data.model.login.LoginThirdPartyReturnCode;
import com.torlanix.data.model.brivanor.VipMemberDataRoot;
import com.torlanix.data.model.notify.NotifyProfileInputData;
import com.torlanix.data.model.notify.NotifyProfileReturnCode;
import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.data.model.referee.RefereeInsert;
import com.torlanix.retrofit.apiservice.Api2Service;
import com.torlanix.retrofit.apiservice.CdnService;
import com.torlanix.retrofit.apiservice.CmsService;
import com.torlanix.retrofit.apiservice.CyteRoService;
import com.torlanix.retrofit.apiservice.LoginApiService;
import com.torlanix.retrofit.apiservice.TrackService;
import com.torlanix.retrofit.apiservice.WebApiService;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.http.Query;

import reminder.ReminderState;

import proxy.ApiProxy;
import observable.ApiObservableHelper;
import rxapi.RxApiCaller;

import operation.ApiOperation;
import operation.CouponDialogPresenter;
import operation.SidebarItemFactory;

@Deprecated
public class TorlaNixApiClient {

    /**
     * Created eagerly; the static wrappers reach services and proxies through this instance.
     */
    public static final TorlaNixApiClient INSTANCE = new TorlaNixApiClient();

    public CdnService cdnService;

    public TrackService trackService;

    public WebApiService webApiService;

    public Api2Service api2Service;

    public LoginApiService loginApiService;

    public CyteRoService cyteRoService;

    public CmsService cmsService;

    /**
     * The primary and secondary proxies serve observeApiResponse; the two fallback proxies serve
     * observeFallbackApiResponse.
     */
    public ApiProxy primaryProxy;

    public ApiProxy secondaryProxy;

    public ApiProxy primaryFallbackProxy;

    public ApiProxy secondaryFallbackProxy;

    public static Flowable<LoginReturnCode> resetTorlaNixMemberPassword(
            String authSessionToken,
            int shopId,
            String countryCode,
            int countryProfileId,
            String cellPhone,
            String loginId,
            String password) {
        // compose applies ReminderState to the service's Flowable before it is returned, the same
        // way most wrappers here do.
        return TorlaNixApiClient.INSTANCE.loginApiService
                .createTorlaNixMemberResetPasswordRequest(
                        authSessionToken, shopId, countryCode, countryProfileId, cellPhone, loginId, password)
                .compose(new ReminderState());
    }

    public static Flowable<PromotionDetail> getPromotionDetail(int shopId,Integer promotionId,Integer
                                                                       noTimeConstraint) {
        return TorlaNixApiClient.INSTANCE.webApiService.getPromotionDetailList(shopId,promotionId,
                noTimeConstraint).compose(new ReminderState());
    }

    public static Flowable<RecommendSalePageListReturnCode> getRecommendSalePageList(
            RecommendSalePageListValue value) {
        // LinkedHashMap keeps the keys in insertion order: the cid entries first, then maxCount,
        // orderBy and startIndex.
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < value.cidList.size(); i++) {
            // The list is encoded as indexed keys. For example, cidList [12, 34] gives
            // cidList[0]=12 and cidList[1]=34, and an empty list adds no cid keys.
            params.put(String.format("cidList[%s]", i), value.cidList.get(i).toString());
        }
        params.put("maxCount", String.valueOf(value.maxCount));
        // orderby must be non-null, since it is lower-cased before being sent.
        params.put("orderBy", String.valueOf(value.orderby.toLowerCase()));
        params.put("startIndex", String.valueOf(value.startIndex));

        int shopId = value.shopId;

        // This wrapper goes through RxApiCaller.call instead of composing ReminderState.
        return RxApiCaller.call(TorlaNixApiClient.INSTANCE.cdnService.getRecommendSalePageList(shopId,params));
    }

    public static Flowable<ReturnCode> createThirdpartyMemberRegisterRequest(
            @Query("authSessionToken") String authSessionToken, @Query("countryCode") String countryCode,
            @Query("countryProfileId") int countryProfileId,
            @Query("cellPhone") String cellPhone,
            @Query("shopId") int shopId) {
        // Retrofit reads @Query only on service interface methods, so the annotations on this
        // static method's parameters just mirror the names of the values forwarded.
        return TorlaNixApiClient.INSTANCE.loginApiService
                .createThirdpartyMemberRegisterRequest(authSessionToken, countryCode, countryProfileId, cellPhone, shopId)
                .compose(new ReminderState());
    }

    public static Flowable<String> removeShoppingCartItem(int shopId,
                                                          int itemLineId,
                                                          int customerId,
                                                          int itemNum,
                                                          String mobile,
                                                          int salePageId) {
        // The service returns the response body as a raw String, passed on unparsed.
        return TorlaNixApiClient.INSTANCE.webApiService
                .getShoppingCartRemoveItem(shopId, itemLineId, customerId, itemNum, mobile, salePageId)
                .compose(new ReminderState());
    }

    public static Flowable<String> traceSalePageInsertItem(int shopId, int salePageId) {
        // Both ids are turned into strings because the service method takes String parameters.
        return TorlaNixApiClient.INSTANCE.webApiService
                .getTraceSalePageInsertItem(String.valueOf(shopId), String.valueOf(salePageId))
                .compose(new ReminderState());
    }

    public static Flowable<VipMemberDataRoot> getVipMemberData(int shopId, boolean canRealName) {
        return TorlaNixApiClient.INSTANCE.webApiService
                .getVipInfo(shopId, canRealName)
                .compose(new ReminderState());
    }

    public static Flowable<RefereeInsert> insertReferee(String referrer, int shopId,
                                                        int refereeCouponId, Integer couponId, boolean isWebOnly) {
        // The last two arguments to insertAppReferee are always passed as null.
        return TorlaNixApiClient.INSTANCE.webApiService.insertAppReferee(referrer, shopId, refereeCouponId, couponId,
                isWebOnly, null, null).compose(new ReminderState());
    }

    public static Flowable<CyteRoIncludeDetail> getCyteRoDetail(
            @Query("id") long id,
            long shopId,
            int isWebOnly) {
        return TorlaNixApiClient.INSTANCE.cyteRoService
                .getCyteRoDetail(id, shopId, isWebOnly)
                .compose(new ReminderState());
    }

    public static Flowable<LoginThirdPartyReturnCode> getThirdpartyMemberRegisterStatus(@Query("loginId") String loginId,
                                                                                        @Query("password") String password, @Query("shopId") int shopId) {
        // Like the register request above, the @Query annotations here only label the forwarded
        // arguments.
        return INSTANCE.loginApiService.getThirdpartyMemberRegisterStatus(loginId, password, shopId)
                .compose(new ReminderState());
    }

    public static <T> Flowable<SidebarItemFactory<T>> observeApiResponse(
            final CouponDialogPresenter<? extends ApiOperation.Data, T, ? extends ApiOperation.Variables> request) {
        // Prefer the secondary client when it is enabled and configured
        if (CartJsonParser.INSTANCE.isEnabled() && INSTANCE.secondaryProxy != null) {
            // subscribeOn(io) runs the proxy call off the main thread wherever it sits in the
            // chain. observeOn delivers results on the main thread, and BUFFER keeps every emitted
            // item when the subscriber falls behind.
            return ApiObservableHelper.from(INSTANCE.secondaryProxy.invoke(request))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .toFlowable(BackpressureStrategy.BUFFER);
        }

        // With the secondary path skipped and no primary proxy, the Flowable completes at once
        // with no items and no error.
        if (INSTANCE.primaryProxy == null) {
            return Flowable.empty();
        } else {
            return ApiObservableHelper.from(INSTANCE.primaryProxy.invoke(request))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .toFlowable(BackpressureStrategy.BUFFER);
        }
    }


    /**
     * Uses the same selection as observeApiResponse, but over the fallback pair only. The
     * non-fallback proxies are never consulted here, even when the fallback ones are unset.
     */
    public static <T> Flowable<SidebarItemFactory<T>> observeFallbackApiResponse(
            final CouponDialogPresenter<? extends ApiOperation.Data, T, ? extends ApiOperation.Variables> request) {
        // Prefer the secondary client when it is enabled and configured
        if (CartJsonParser.INSTANCE.isEnabled() && INSTANCE.secondaryFallbackProxy != null) {
            return ApiObservableHelper.from(INSTANCE.secondaryFallbackProxy.invoke(request))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .toFlowable(BackpressureStrategy.BUFFER);
        }

        if (INSTANCE.primaryFallbackProxy == null) {
            return Flowable.empty();
        } else {
            return ApiObservableHelper.from(INSTANCE.primaryFallbackProxy.invoke(request))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .toFlowable(BackpressureStrategy.BUFFER);
        }
    }

    public static Flowable<ReturnCode> setNotifyProfile(NotifyProfileReturnCode inputData) {
        NotifyProfileInputData dataModel = new NotifyProfileInputData();
        // Only the push profile list is copied into a fresh input model, so the response's Data
        // must be non-null.
        dataModel.appPushProfileDataEntites = inputData.Data.APPPushProfileList;
        return INSTANCE.webApiService.setAPPPushProfileDataV2(dataModel)
                .compose(new ReminderState());
    }

    /** Runs a GraphQL query of the shop's CDN-cached data (CMS headers ...) off the main thread. */
    public static <D> Flowable<app.graphql.ApiResponse<D>> queryCdn(app.graphql.GraphQLQuery<D> query) {
        // fromCallable runs executeQuery once per subscription on an io thread. No observeOn is
        // applied, so results arrive on that io thread rather than the main thread.
        return Flowable.fromCallable(() -> app.graphql.GraphQLKt.executeQuery(query)).subscribeOn(Schedulers.io());
    }
}
