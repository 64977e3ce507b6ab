/*
 * Keeps one shared repository that forwards error text, titles and refreshes to a VipMemberView
 * once service is set; while service is null, every call does nothing.
 */
package app.coupon.view;

import vipmember2.VipMemberView;

public class CouponRepository {

    public static volatile CouponRepository instance = null;
    public VipMemberView service;
    public boolean ready = false;
    public boolean active = false;
    public String tag = "";

    public static CouponRepository getInstance() {
        if (instance == null) {
            synchronized (CouponRepository.class) {
                if (instance == null) {
                    instance = new CouponRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Returns -1 when no view is attached, otherwise the view's current tab index.
     */
    public int getStatus() {
        return service != null ? service.getCurrentTab() : -1;

    }

    public void setCode(String string) {
        if (service != null) {
            service.showError(string);
        }
    }

    public void setLabel(String string) {
        if (service != null) {
            service.showTitle(string);
        }
    }

    public void release() {
        if (service != null) {
            service.refresh();
        }
    }
}
