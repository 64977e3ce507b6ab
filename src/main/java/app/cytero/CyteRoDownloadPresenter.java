/*
 * Chooses which download dialog, if any, to queue once the CyteRo and coupon lists have arrived,
 * then hands control to the popup queue. Two subscribers fill detailList and couponList and set
 * the loaded flags, and each then calls showPendingDialog, which waits until every enabled source
 * is loaded. It picks, in priority order, a first-download CyteRo dialog, a first-download coupon
 * dialog, or a draw-out dialog for an unsaved CyteRo. setPendingDialog records that choice in
 * static fields of PopupQueueManager.
 */
package app.cytero;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.PopupQueueManager;
import com.torlanix.data.model.cytero.CyteRoDetail;
import com.torlanix.data.model.cytero.CyteRoShopCyteRoList;

import app.analytics.Analytics;
import app.cms.AppConfig;
import app.label.ContentLabel;
import app.coupon.CouponFilter;
import app.main.AppMigrationPrefs;
import app.main.UpdateSuccessListener;
import app.phpcoupon.PhpCouponItem;
import app.rx.DisposableHolder;
import coupon.CouponPopup;
import source.PopupSource;

import java.util.HashMap;
import java.util.List;

/**
 * Presenter that decides whether to display CyteRo or Coupon download dialog.
 */
public class CyteRoDownloadPresenter {
    public FragmentActivity activity;
    public DialogCallback callback;
    public CyteRoDetail selectedDetail;
    public List<CyteRoDetail> detailList;
    public CouponDialogRecord couponRepository;
    public PopupQueueManager shellState;
    /**
     * Set by CyteRoListSubscriber; together with couponLoaded it gates showPendingDialog.
     */
    public boolean cyteroLoaded = false;
    public List<PhpCouponItem> couponList;
    public boolean couponLoaded = false;
    public SidebarItemFactory cyteroHelper;
    public DisposableHolder disposables = new DisposableHolder();

    /**
     * The callback must be an UpdateSuccessListener, because showPendingDialog casts it to reach
     * the activity's popup queue.
     */
    public CyteRoDownloadPresenter(@NonNull FragmentActivity activity,
                             PopupQueueManager controller,
                             CouponDialogRecord couponRepository,
                             DialogCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.shellState = controller;
        this.couponRepository = couponRepository;
        this.cyteroHelper = new SidebarItemFactory();
    }

    @VisibleForTesting
    public void showPendingDialog() {
        // && binds tighter than ||, so this waits only on sources whose feature is on. With CyteRo
        // disabled and coupons enabled and loaded, the method goes on with detailList still null.
        if (!cyteroLoaded && AppConfig.instance.isFeatureEnabled(ContentLabel.CyteRo)
                || !couponLoaded && AppConfig.instance.isCouponEnabled()) {
            return;
        }

        boolean shouldShowDialog = false;
        CyteRoDetail firstCyteRo = findFirstDownloadDetail();
        // A first-download CyteRo dialog wins when such a CyteRo exists, neither its stored flag
        // nor the repository's shown check is set, and the app registration date makes it
        // available.
        if (firstCyteRo != null &&
                !couponRepository.preferences.getBoolean("com.cytero.is.firstdownload.dialog.showed", false) &&
                !couponRepository.isCyteRoDialogShown()
                && CyteRoTypeHelper.isFirstDownloadAvailable(
                        AppMigrationPrefs.getInstance().getAppRegisterDate(),
                        firstCyteRo)) {
            // Counts every first-download CyteRo in the list; the count is passed on as the index
            // stored in PopupQueueManager.telriNexIndex.
            int coincidenceNum = 0;
            if (detailList != null) {
                for (CyteRoDetail e : detailList) {
                    if (CyteRoTypeHelper.isFirstDownloadType(e.TypeDef)) {
                        coincidenceNum++;
                    }
                }
            }
            setPendingDialog(
                    DownloadDialogType.FirstDownLoadCyteRo,
                    coincidenceNum,
                    null);
            shouldShowDialog = true;
        } else {
            CouponFilter couponFilter = Analytics.getInstance().getCouponFilter();
            PhpCouponItem firstCoupon = (PhpCouponItem) couponFilter.selectCoupon(couponList);
            // A coupon dialog needs a coupon chosen by the analytics filter, no earlier coupon
            // dialog, and the coupon's range accepted by that filter.
            boolean hasCoupon = firstCoupon != null &&
                    !couponRepository.preferences.getBoolean("com.coupon.is.firstdownload.dialog.showed", false) &&
                    !couponRepository.isCouponDialogShown() &&
                    couponFilter.isInRange(firstCoupon.rangeStart, firstCoupon.rangeEnd);

            if (hasCoupon) {
                firstCoupon = (PhpCouponItem) Analytics.getInstance().getCouponFilter().selectCoupon(couponList);
                setPendingDialog(DownloadDialogType.FirstDownLoadCoupon, 0, firstCoupon);
                shouldShowDialog = true;
            }
            else {
                //是否有可下載的ECoupon
                boolean hasNewCyteRo = false;
                // A CyteRo counts as new when there is no saved list at all, or when its Id, as a
                // string, is missing from the saved ID map.
                if (detailList != null) {
                    CyteRoShopCyteRoList savedList = couponRepository.getSavedCyteRoList();
                    if (savedList == null) {
                        hasNewCyteRo = true;
                    } else {
                        HashMap<String, Long> savedIds = couponRepository.toIdMap(savedList);
                        for (CyteRoDetail detail : detailList) {
                            if (!savedIds.containsKey(String.valueOf(detail.Id))) {
                                hasNewCyteRo = true;
                                break;
                            }
                        }
                    }
                }
                if (hasNewCyteRo) {
                    // Picks the first draw-out CyteRo, limited to unsaved ones when a saved list
                    // exists. Example: saved IDs {1, 2} and list IDs 1, 2, 3, with 3 a draw-out
                    // type, give typeIndex 2. If no unsaved entry is a draw-out type, typeIndex
                    // stays -1 and no dialog is queued.
                    int typeIndex = -1;
                    CyteRoShopCyteRoList savedList = couponRepository.getSavedCyteRoList();
                    if (savedList != null) {
                        HashMap<String, Long> savedIds = couponRepository.toIdMap(savedList);
                        for (int index = 0; index < detailList.size(); index++) {
                            if (!savedIds.containsKey(String.valueOf(detailList.get(index).Id))
                                    && CyteRoTypeHelper.isDrawOutType(detailList.get(index).TypeDef)) {
                                typeIndex = index;
                                break;
                            }
                        }
                    } else {
                        for (int index = 0; index < detailList.size(); index++) {
                            if (CyteRoTypeHelper.isDrawOutType(detailList.get(index).TypeDef)) {
                                typeIndex = index;
                                break;
                            }
                        }
                    }
                    if (typeIndex >= 0 && !detailList.isEmpty()) {
                        // Stored before setPendingDialog so the popup info is built from this
                        // CyteRo rather than from the first first-download one.
                        selectedDetail = detailList.get(typeIndex);
                        setPendingDialog(
                                DownloadDialogType.CyteRoDrawOut, 0, null);
                        shouldShowDialog = true;
                    }
                }
            }
        }

        // Without a callback nothing reaches the queue. Otherwise coupon checking is marked done
        // whether or not a dialog was chosen, the Coupon popup is enqueued only when one was, and
        // processNext runs in every case.
        if (callback != null) {
            ((UpdateSuccessListener)callback).activity.popupQueueManager.setCouponChecked(true);
            if (shouldShowDialog) {
                ((UpdateSuccessListener)callback).activity.popupQueueManager.enqueue(
                        PopupQueueManager.PopupType.Coupon);
            }
            ((UpdateSuccessListener)callback).activity.popupQueueManager.processNext();
        }
    }

    /**
     * Returns the first CyteRo whose type is a first-download type.
     */
    @Nullable
    public final CyteRoDetail findFirstDownloadDetail() {
        if (detailList == null) {
            return null;
        } else {
            for (CyteRoDetail detail : detailList) {
                if (CyteRoTypeHelper.isFirstDownloadType(detail.TypeDef)) {
                    return detail;
                }
            }

            return null;
        }
    }

    public final void setPendingDialog(@Nullable DownloadDialogType type, int index, @Nullable PhpCouponItem coupon) {
        // Does nothing without a queue manager. The source is Coupon only for FirstDownLoadCoupon.
        // When a coupon is passed, the info takes its id and title; otherwise it takes the Id and
        // Name of selectedDetail or of the first first-download CyteRo. A null title or name
        // becomes an empty string.
        if (shellState != null) {
            CyteRoDetail detail = selectedDetail != null ? selectedDetail : findFirstDownloadDetail();
            PopupQueueManager.telriNexSource = type == DownloadDialogType.FirstDownLoadCoupon ? PopupSource.Coupon : PopupSource.TelriNex;
            PopupQueueManager.telriNexIndex = index;
            PopupQueueManager.telriNexInfo = coupon != null ? new CouponPopup.Info(coupon.id, java.util.Objects.toString(coupon.title, ""))
                    : new CouponPopup.Info(detail.Id, java.util.Objects.toString(detail.Name, ""));
        }
    }

    public interface DialogCallback {
    }

    public enum DownloadDialogType {
        FirstDownLoadCyteRo,
        FirstDownLoadCoupon,
        CyteRoDrawOut
    }

}
