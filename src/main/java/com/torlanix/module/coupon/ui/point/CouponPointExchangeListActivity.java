/*
 * Lists coupons exchangeable for points through a PointExchangeController, which is created with a
 * MyCyteRoCallback and asked to refresh in onCreate. showCoupons redraws the point balance and the
 * list: each coupon adds a ticket view to the container and a CouponData row, and the adapter then
 * wires row clicks by child index.
 */
package com.torlanix.module.coupon.ui.point;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torlanix.R;
import com.torlanix.module.coupon.model.Coupon;
import com.torlanix.module.coupon.model.CouponData;

import java.util.ArrayList;
import java.util.List;

import app.coupon.view.CouponTicketPresenter;
import app.coupontype.CouponTypeHelper;
import coupon.MyCyteRoCallback;
import couponticket.CouponTicketItemView;
import pointexchange.PointExchangeController;

/** Coupons the member can take for points, with the member's point balance. */
public class CouponPointExchangeListActivity extends AppCompatActivity {
    public PointExchangeController presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_point_exchange_list);
        MyCyteRoCallback callback = new MyCyteRoCallback(this);
        presenter = new PointExchangeController(this, callback);
        findViewById(R.id.coupon_point_my_coupons).setOnClickListener(v -> callback.openMyCyteRo());
        presenter.refresh();
    }

    /**
     * The balance is read from the controller's point repository on each call and formatted with
     * toPlainString.
     */
    public void showCoupons(List<Coupon> coupons) {
        ((TextView) findViewById(R.id.coupon_point_balance)).setText(getString(R.string.coupon_point_balance,
                presenter.getPointRepository().getCurrentPoint().toPlainString()));
        ViewGroup list = findViewById(R.id.coupon_point_list);
        // Old views are removed first so repeated calls do not stack rows.
        list.removeAllViews();
        List<CouponData> rows = new ArrayList<>();
        for (Coupon coupon : coupons) {
            new CouponTicketPresenter(new CouponTicketItemView(this, coupon, presenter)).bindView(list);
            CouponData row = new CouponData();
            row.couponId = coupon.id;
            row.name = coupon.name;
            row.gift = CouponTypeHelper.isGiftCoupon(coupon.couponType);
            rows.add(row);
        }
        // Click wiring relies on each coupon adding one child to list in the same order as rows,
        // since handlers attach by index.
        new CouponPointExchangeListAdapter(this, rows).bind(list);
    }
}
