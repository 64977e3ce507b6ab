package app.cytero;

import android.content.Context;
import android.content.SharedPreferences;

import com.torlanix.data.model.cytero.CyteRoDetail;
import com.torlanix.data.model.cytero.CyteRoShopCyteRoList;

import java.util.HashMap;
import java.util.List;

import app.json.GsonHolder;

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
        savedList = GsonHolder.gson.fromJson(preferences.getString("com.cytero.drawout.saved.list", null), CyteRoShopCyteRoList.class);
    }

    public boolean isCyteRoDialogShown() {
        return cyteRoDialogShown;
    }

    public boolean isCouponDialogShown() {
        return couponDialogShown;
    }

    /**
     * A first-download popup has shown: the coupon's, or the e-coupon's (whose index counts the
     * first-download e-coupons), so it shows no more; a draw-out popup (index 0) saves the e-coupon
     * list it was shown for, so those e-coupons are not offered again.
     */
    public void recordShown(source.PopupSource from, int index, List<CyteRoDetail> shownList) {
        if (from == source.PopupSource.Coupon) {
            couponDialogShown = true;
            preferences.edit().putBoolean("com.coupon.is.firstdownload.dialog.showed", true).apply();
        } else if (index > 0) {
            cyteRoDialogShown = true;
            preferences.edit().putBoolean("com.cytero.is.firstdownload.dialog.showed", true).apply();
        } else {
            savedList = new CyteRoShopCyteRoList();
            savedList.Data = shownList;
            preferences.edit().putString("com.cytero.drawout.saved.list", GsonHolder.gson.toJson(savedList)).apply();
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
