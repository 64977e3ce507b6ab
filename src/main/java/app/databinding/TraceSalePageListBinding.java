/*
 * Inflates the trace sale page list layout and finds its recycler list, empty view and two
 * progress bars by id into final fields. It does not implement ViewBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.views.TorlanixEmptyView;

import app.main.LayoutIds;
import app.main.ViewIds;

public final class TraceSalePageListBinding {
    public final View rootView;
    public final RecyclerView list;
    public final TorlanixEmptyView emptyView;
    /**
     * A progress bar separate from loadingView below, each under its own id.
     */
    public final ProgressBar progressView;
    public final ProgressBar loadingView;

    private TraceSalePageListBinding(View rootView) {
        this.rootView = rootView;
        this.list = rootView.findViewById(ViewIds.trace_list);
        this.emptyView = rootView.findViewById(ViewIds.trace_empty);
        this.progressView = rootView.findViewById(ViewIds.trace_progress);
        this.loadingView = rootView.findViewById(ViewIds.trace_loading);
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * With attachToParent true, rootView and every lookup use the parent returned by the inflater,
     * so the search covers the parent's whole tree.
     */
    public static TraceSalePageListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new TraceSalePageListBinding(inflater.inflate(LayoutIds.trace_sale_page_list, parent, attachToParent));
    }
}
