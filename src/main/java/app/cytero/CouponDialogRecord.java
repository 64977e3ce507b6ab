package app.cytero;

import android.content.Context;
import android.content.SharedPreferences;

import com.torlanix.data.model.cytero.CyteRoDetail;
import com.torlanix.data.model.cytero.CyteRoShopCyteRoList;

import java.util.HashMap;

/**
 * What the first-download dialogs have shown: the stored flags, the dialogs shown in this run and the
 * e-coupon list the member has already seen.
 */
public class CouponDialogRecord {
    public final SharedPreferences preferences;
    public boolean cyteRoDialogShown;
    public boolean couponDialogShown;
    public CyteRoShopCyteRoList savedList;

    public CouponDialogRecord(Context context) {
        preferences = context.getSharedPreferences("com.torlanix.coupon.dialog", Context.MODE_PRIVATE);
    }

    public boolean isCyteRoDialogShown() {
        return cyteRoDialogShown;
    }

    public boolean isCouponDialogShown() {
        return couponDialogShown;
    }

    /**
     * A first-download popup has shown: the coupon's, or the e-coupon's (whose index counts the
     * first-download e-coupons; a draw-out popup has none), so it shows no more.
     */
    public void recordShown(source.PopupSource from, int index) {
        if (from == source.PopupSource.Coupon) {
            couponDialogShown = true;
            preferences.edit().putBoolean("com.coupon.is.firstdownload.dialog.showed", true).apply();
        } else if (index > 0) {
            cyteRoDialogShown = true;
            preferences.edit().putBoolean("com.cytero.is.firstdownload.dialog.showed", true).apply();
        }
    }

    public CyteRoShopCyteRoList getSavedCyteRoList() {
        return savedList;
    }

    public HashMap<String, Long> toIdMap(CyteRoShopCyteRoList list) {
        HashMap<String, Long> ids = new HashMap<>();
        if (list.Data != null) {
            for (CyteRoDetail detail : list.Data) {
                ids.put(String.valueOf(detail.Id), detail.Id);
            }
        }
        return ids;
    }
}
