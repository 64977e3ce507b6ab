/*
 * Binds the store list's rows: a store row fills name, address, a tappable phone number and an
 * optional distance, and the bottom row binds nothing. The adapter calls bind on each row with the
 * shared listener, the current location state and whether distances are wanted; each row type
 * reads only what it needs.
 */
package app.pelsato.location;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.newo2o.LocationListDataList;

import app.main.StringRes2;
import app.main.ViewIds;
import reminder.ReminderBannerState;
import t2.SelectedLocation;

/** A row of the store list. */
public abstract class StoreItemViewHolder<T> extends RecyclerView.ViewHolder {
    public StoreItemViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Context context, T item, StoreListAdapter.StoreListListener listener,
            ReminderBannerState location, boolean showDistance);

    /** A store: name, address, phone (tap to dial) and, when the location is known, its distance. */
    public static class StoreViewHolder extends StoreItemViewHolder<LocationListDataList> {
        public final TextView name;
        public final TextView address;
        public final TextView phone;
        public final TextView distance;

        public StoreViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(ViewIds.o2o_store_name);
            address = itemView.findViewById(ViewIds.o2o_store_address);
            phone = itemView.findViewById(ViewIds.o2o_store_phone);
            distance = itemView.findViewById(ViewIds.o2o_store_distance);
        }

        @Override
        public void bind(Context context, LocationListDataList item, StoreListAdapter.StoreListListener listener,
                ReminderBannerState location, boolean showDistance) {
            name.setText(item.getName());
            address.setText(item.getAddress());
            String tel = item.getTel();
            // A missing or empty number hides the row; both branches set visibility because
            // holders are reused, and a row hidden for one store would otherwise stay hidden for
            // the next.
            if (tel == null || tel.isEmpty()) {
                phone.setVisibility(View.GONE);
            } else {
                SpannableString text = new SpannableString(tel);
                // The dial span covers the whole number, from 0 to its length; LinkMovementMethod
                // is needed for the TextView to pass taps to the span.
                text.setSpan(new PhoneDialSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                phone.setText(text);
                phone.setMovementMethod(LinkMovementMethod.getInstance());
                phone.setVisibility(View.VISIBLE);
            }
            // Distance is shown only when requested, when the location state is a
            // SelectedLocation, and when the store has both coordinates; any other case hides it.
            if (showDistance && location instanceof SelectedLocation && item.getLatitude() != null && item.getLongitude() != null) {
                StoreDistanceComparator comparator = new StoreDistanceComparator();
                comparator.location.latitude = ((SelectedLocation) location).getLatitude();
                comparator.location.longitude = ((SelectedLocation) location).getLongitude();
                // results[0] is divided by 1000 for the km string, so 2500 gives 2.5; an empty
                // result array leaves the text blank and hides the view.
                float[] results = comparator.distanceTo(item);
                distance.setText(results.length > 0 ? context.getString(StringRes2.o2o_store_distance_km, results[0] / 1000f) : "");
                distance.setVisibility(results.length > 0 ? View.VISIBLE : View.GONE);
            } else {
                distance.setVisibility(View.GONE);
            }
        }
    }

    /** The marker that more stores exist than the list shows. */
    public static class BottomTextViewHolder extends StoreItemViewHolder<LocationListDataList> {
        public BottomTextViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Nothing is bound here, so the row shows its layout unchanged.
         */
        @Override
        public void bind(Context context, LocationListDataList item, StoreListAdapter.StoreListListener listener,
                ReminderBannerState location, boolean showDistance) {
        }
    }
}
