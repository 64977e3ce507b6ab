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
        subscribe(presenter, service.getShopCyteRoList(shopId).map(list -> list.Data), new CyteRoListSubscriber(presenter));
        subscribe(presenter, service.getFirstDownloadCouponList(shopId).map(list -> list.getData()),
                new CouponListSubscriber(presenter));
        return presenter;
    }

    private static <T> void subscribe(CyteRoDownloadPresenter presenter, Flowable<T> source, BaseObserver observer) {
        presenter.disposables.add(source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }
}
