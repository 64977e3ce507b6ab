package app.cytero;

import com.torlanix.MainActivity;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.retrofit.apiservice.CyteRoService;

import app.cms.AppConfig;
import app.main.UpdateSuccessListener;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import observer.BaseObserver;

import java.util.Collections;
import java.util.List;

/**
 * The home screen's first-download coupon popup: loads the shop's e-coupons and first-download coupons
 * and hands them to the presenter, which queues the popup (or reports that there is none).
 */
public final class FirstDownloadPopup {
    private FirstDownloadPopup() {
    }

    public static CyteRoDownloadPresenter start(MainActivity activity) {
        CyteRoDownloadPresenter presenter = new CyteRoDownloadPresenter(activity, activity.popupQueueManager,
                new CouponDialogRecord(activity), new UpdateSuccessListener(activity, 0));
        CyteRoService service = TorlaNixApiClient.INSTANCE.cyteRoService;
        int shopId = AppConfig.getShopId();
        subscribe(presenter, service.getShopCyteRoList(shopId).map(list -> orEmpty(list.Data)), new CyteRoListSubscriber(presenter));
        subscribe(presenter, service.getFirstDownloadCouponList(shopId).map(list -> orEmpty(list.getData())),
                new CouponListSubscriber(presenter));
        return presenter;
    }

    private static <T> List<T> orEmpty(List<T> list) {
        return list == null ? Collections.emptyList() : list;
    }

    /** A list that fails to load counts as empty, so the popup queue still moves on. */
    private static <T> void subscribe(CyteRoDownloadPresenter presenter, Flowable<List<T>> source, BaseObserver observer) {
        presenter.disposables.add(source.onErrorReturnItem(Collections.emptyList()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(observer));
    }
}
