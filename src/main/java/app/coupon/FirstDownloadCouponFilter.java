/*
 * Picks coupons for the first-download dialog. selectCoupon scans the list in order and returns
 * the first app.phpcoupon.PhpCouponItem whose take period includes the current time. Other coupon
 * types are skipped, and a null list or no match gives null. findFirstUsable returns the first
 * coupon in order that is enabled and still under its limit.
 */
package app.coupon;

import com.torlanix.data.model.php.PhpCouponItem;

import java.util.ArrayList;
import java.util.List;

import app.model.CouponWrapper;

/** Picks the coupon of the first-download dialog: the first one whose take period runs now. */
public final class FirstDownloadCouponFilter implements CouponFilter {
    @Override
    public CouponWrapper selectCoupon(List<? extends CouponWrapper> coupons) {
        if (coupons != null) {
            for (CouponWrapper coupon : coupons) {
                if (coupon instanceof app.phpcoupon.PhpCouponItem) {
                    app.phpcoupon.PhpCouponItem item = (app.phpcoupon.PhpCouponItem) coupon;
                    if (isInRange(item.rangeStart, item.rangeEnd)) {
                        return coupon;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public boolean isInRange(long start, long end) {
        long now = System.currentTimeMillis();
        // Both ends count. A coupon whose period starts at exactly now is in range.
        return start <= now && now <= end;
    }

    @Override
    public boolean isUsable(PhpCouponItem coupon) {
        // For example, count_limit 10 with usage_limit 9 is usable, but 10 with 10 is not.
        return coupon.getCoupon().isEnabled() && coupon.getCoupon().getCount_limit() > coupon.getCoupon().getUsage_limit();
    }

    @Override
    public PhpCouponItem findFirstUsable(ArrayList<PhpCouponItem> coupons) {
        // The list must not be null here, unlike in selectCoupon.
        for (PhpCouponItem coupon : coupons) {
            if (isUsable(coupon)) {
                return coupon;
            }
        }
        return null;
    }
}
