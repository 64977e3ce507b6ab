/*
 * Fragment listing coupons from a CouponListPresenterImpl, which it creates in onCreateView with
 * the mine flag from its arguments. The presenter pushes rows through showCoupons and toggles the
 * empty and progress views; the adapter reads coupons directly, so the list is replaced in place
 * and then redrawn. The take-all button is hidden in mine mode. Resume and stop are forwarded to
 * the presenter, and resume reloads the list.
 */
package com.torlanix.module.coupon.ui.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.R;
import com.torlanix.module.coupon.model.CouponData;

import java.util.ArrayList;
import java.util.List;

import coupon.list.CouponItemClickListener;
import coupon.list.CouponListPresenter;

/** The coupon list: the shop's coupons (or, with "mine", the member's own) with take and take-all buttons. */
public class CouponListView extends Fragment {
    public CouponListPresenter presenter;
    /**
     * The adapter reads rows from here by position, so any change must be followed by
     * notifyDataSetChanged, as showCoupons does.
     */
    public final List<CouponData> coupons = new ArrayList<>();
    private View root;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.coupon_list, container, false);
        // Missing arguments or a missing key both mean the shop's list.
        boolean mine = getArguments() != null && getArguments().getBoolean("mine");
        CouponListPresenterImpl impl = new CouponListPresenterImpl(this, mine);
        presenter = impl;
        Button collectAll = root.findViewById(R.id.coupon_list_collect_all);
        collectAll.setVisibility(mine ? View.GONE : View.VISIBLE);
        collectAll.setOnClickListener(v -> impl.claimAll());
        RecyclerView list = root.findViewById(R.id.coupon_list_recycler);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new Adapter());
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter starts a reload here, so the list refreshes each time the fragment
        // resumes.
        presenter.onResume();
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }

    public void showCoupons(List<CouponData> list) {
        // Clearing before adding makes the list match the latest result exactly; an empty result
        // leaves no rows.
        coupons.clear();
        coupons.addAll(list);
        ((RecyclerView) root.findViewById(R.id.coupon_list_recycler)).getAdapter().notifyDataSetChanged();
    }

    public void showEmpty(boolean isEmpty) {
        root.findViewById(R.id.coupon_list_empty).setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    public void showProgress(boolean loading) {
        root.findViewById(R.id.coupon_list_progress).setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    private final class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // A plain ViewHolder is enough because onBindViewHolder looks up views on itemView
            // each time.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.coupon_list_row, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CouponData data = coupons.get(position);
            View row = holder.itemView;
            ((TextView) row.findViewById(R.id.coupon_row_name)).setText(data.name);
            ((TextView) row.findViewById(R.id.coupon_row_period)).setText(data.period);
            Button take = row.findViewById(R.id.coupon_row_take);
            // Enabled only for a coupon that is not taken and not sold out.
            take.setEnabled(!data.isTaken() && data.isValid());
            // Taken wins over sold out: a taken coupon reads taken even with no stock left.
            take.setText(data.isTaken() ? R.string.coupon_taken
                    : data.isValid() ? R.string.coupon_list_item_take : R.string.coupon_list_item_status_out_of_stock);
            // The take button passes code 2; a row tap passes 1 for a gift coupon and 0 for any
            // other.
            take.setOnClickListener(v -> new CouponItemClickListener(CouponListView.this, 2).onCouponClick(data));
            row.setOnClickListener(v -> new CouponItemClickListener(CouponListView.this, data.gift ? 1 : 0).onCouponClick(data));
        }

        @Override
        public int getItemCount() {
            return coupons.size();
        }
    }
}
