/*
 * Inflates the location list layout and looks up its header title, select button, list, empty view
 * and progress bar by id into final fields. It does not implement ViewBinding; getRoot returns
 * whatever view the inflater returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.views.TorlanixEmptyView;

import app.main.LayoutIds;
import app.main.ViewIds;

public final class O2oLocationListBinding {
    public final View rootView;
    public final TextView headerTitle;
    public final TextView selectButton;
    public final RecyclerView list;
    public final TorlanixEmptyView emptyView;
    public final ProgressBar progress;

    private O2oLocationListBinding(View rootView) {
        this.rootView = rootView;
        this.headerTitle = rootView.findViewById(ViewIds.o2o_location_header_title);
        this.selectButton = rootView.findViewById(ViewIds.o2o_location_select);
        this.list = rootView.findViewById(ViewIds.o2o_location_list);
        this.emptyView = rootView.findViewById(ViewIds.o2o_location_empty);
        this.progress = rootView.findViewById(ViewIds.o2o_location_progress);
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * With attachToParent true, LayoutInflater returns the parent instead of the inflated layout.
     * The lookups then search the parent's whole tree, and getRoot returns the parent.
     */
    public static O2oLocationListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new O2oLocationListBinding(inflater.inflate(LayoutIds.o2o_location_list, parent, attachToParent));
    }
}
